/*
 * Reads the recommended loans. systemTime is taken first and then stamped into every LoanProduct
 * parsed from loanList, so each product carries the server's time alongside its own fields. The
 * loans list stays null without loanList, and a JSON error sets code L103.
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

public class RecommendLoanListResponse extends BaseResponse
{
    /**
     * Public and also returned by getSystemTime; it stays empty when the reply has no systemTime.
     */
    public String systemTime = "";

    private List<LoanProduct> loans = null;

    public RecommendLoanListResponse(String result)
    {
        super(result);

        if (data != null)
        {
            try
            {
                parseLoanList();
            }
            catch (JSONException e)
            {
                code = "L103";
                message = AppInfoUtil.getStringResource(R.string.local_json_cd_invalid);
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void handleUnknownError()
    {
        message = AppInfoUtil.getStringResource(R.string.local_unknown);
    }

    protected void parseLoanList() throws JSONException
    {
        if (data != null)
        {
            // Must be read before the loop, because each product copies systemTime into
            // currentTime as it is built.
            if (data.has("systemTime"))
            {
                systemTime = data.getString("systemTime");
            }
            
            if (data.has("loanList"))
            {
                JSONArray array = data.getJSONArray("loanList");
                if (array != null)
                {
                    JSONObject jObject = null;
                    loans = new ArrayList<LoanProduct>();
                    for (int i = 0; i < array.length(); ++i)
                    {
                        jObject = array.getJSONObject(i);
                        if (jObject != null)
                        {
                            LoanProduct prd = new LoanProduct();
                            prd.parseJson(jObject);
                            // Assigned after parseJson, so this server time is the value the
                            // product keeps.
                            prd.currentTime = systemTime;
                            loans.add(prd);
                        }
                    }
                }
            }
        }
    }

    public String getSystemTime()
    {
        return systemTime;
    }

    public List<LoanProduct> getLoans()
    {
        return loans;
    }
}
