/*
 * Parses the recommended loan list after the base class has read the body. parseLoanList takes
 * systemTime and builds one LoanProduct per loanList entry, stamping each with that systemTime as
 * currentTime. A JSONException switches the response to local code L103 with the invalid-JSON
 * message.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.LoanProduct;
import com.braviren.client.yidai.security.AppInfoUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendLoanListResponse2 extends BaseResponse {

    /**
     * Stays the empty string when systemTime is absent; it is public and is also returned by
     * getSystemTime.
     */
    public String systemTime = "";

    /**
     * Null when data is null or loanList is absent, and an empty list when loanList is an empty
     * array.
     */
    private List<LoanProduct> loanList = null;

    public RecommendLoanListResponse2(String json) {
        super(json);
        if (data != null) {

            try {
                parseLoanList();
            } catch (JSONException e) {
                code = "L103";
                message = AppInfoUtil.getStringResource(R.string.local_json_cd_invalid);
                e.printStackTrace();

            }
        }
    }

    @Override
    protected void handleUnknownError() {
        message = AppInfoUtil.getStringResource(R.string.local_unknown);
    }

    protected void parseLoanList() throws JSONException {

        if (data != null) {

            // systemTime is read before the loop so every product gets the same server time;
            // reading it afterwards would stamp the products with the empty default.
            if (data.has("systemTime")) {
                systemTime = data.getString("systemTime");
            }
            if (data.has("loanList")) {
                JSONArray loanListJson = data.getJSONArray("loanList");
                if (loanListJson != null) {
                    loanList = new ArrayList<LoanProduct>();
                    for (int i = 0; i < loanListJson.length(); i++) {
                        JSONObject obj = loanListJson.getJSONObject(i);
                        if (obj != null) {
                            LoanProduct model = new LoanProduct();
                            model.parseJson(obj);
                            model.currentTime = systemTime;
                            loanList.add(model);
                        }
                    }
                }
            }
        }
    }

    public String getSystemTime() {
        return systemTime;
    }

    public List<LoanProduct> getLoanList() {
        return loanList;
    }

}
