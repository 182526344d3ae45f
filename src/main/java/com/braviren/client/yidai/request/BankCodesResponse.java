/*
 * Parses the bank code reply into two lists of PlainBean: a first list and a list of all other
 * banks. The constructor reads data, which the base class has already set up. Any failure while
 * parsing is caught and printed, so the getters can return null.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.loan.PlainBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankCodesResponse extends BaseResponse {

    private List<PlainBean> firstBankCodes = null, otherBankCodes = null;

    public BankCodesResponse(String tag) {
        super(tag);
        try {
            // Both arrays are fetched before any parsing starts, so if either key is missing,
            // neither list is assigned and both getters return null.
            if (null != data) {
                JSONArray temp = data.getJSONArray("show_bankCode_first");
                JSONArray temp2 = data.getJSONArray("show_bankCode_other");
                // 解析热门银行卡
                firstBankCodes = parseBankCodes(temp);
                // Appends a final entry whose value is "-1". When parsing succeeds, the first list
                // therefore always ends with this entry after the parsed banks.
                PlainBean others = new PlainBean();
                others.setName("其他");
                others.setValue("-1");
                firstBankCodes.add(others);
                // 解析所以其他银行卡
                otherBankCodes = parseBankCodes(temp2);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty list, never null, for a null or empty array. pubValue, pubName and isArea
     * are required, and a missing one throws and aborts the whole response. pubCode is optional
     * and goes into the remark. For example, two entries where only the first has pubCode give two
     * beans, and only the first has a remark.
     */
    private List<PlainBean> parseBankCodes(JSONArray items) throws JSONException {
        List<PlainBean> options = new ArrayList<PlainBean>();
        if (null != items && 0 != items.length()) {
            int length = items.length();
            for (int index = 0; index < length; index++) {
                JSONObject temp = items.getJSONObject(index);
                if (null != temp) {
                    String value = temp.getString("pubValue");
                    String name = temp.getString("pubName");
                    int isArea = temp.getInt("isArea");
                    PlainBean bean = new PlainBean();
                    bean.setName(value);
                    bean.setValue(name);
                    if (temp.has("pubCode"))
                        bean.setRemark(temp.getString("pubCode"));
                    // The isArea flag is kept in the bean's count field.
                    bean.setCount(isArea);
                    options.add(bean);
                }
            }
        }
        return options;
    }

    public List<PlainBean> getFirstBankCodes() {
        return firstBankCodes;
    }

    public List<PlainBean> getOtherBankCodes() {
        return otherBankCodes;
    }

    @Override
    protected void handleUnknownError() {
    }

}
