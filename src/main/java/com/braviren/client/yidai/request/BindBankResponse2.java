/*
 * Parses the bind-card reply for the bank name and card number. A JSON error while reading them
 * sets code L103 and the local_json_cd_invalid message.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.security.AppInfoUtil;

import org.json.JSONException;

public class BindBankResponse2 extends BaseResponse
{
    private String bankName = null;

    private String cardNo = null;

    public BindBankResponse2(String result)
    {
        super(result);

        if (data != null)
        {
            try
            {
                parseFields();
            }
            catch (JSONException e)
            {
                code = "L103";
                message = AppInfoUtil.getStringResource(R.string.local_json_cd_invalid);
                e.printStackTrace();
            }
        }
    }

    private void parseFields() throws JSONException
    {
        if (data != null)
        {
            // Only bankName is checked for presence; cardNo is then required. If cardNo is absent,
            // getString throws, the constructor sets code L103, and bankName keeps the value
            // already read.
            if (data.has("bankName"))
            {
                bankName = data.getString("bankName");
                cardNo = data.getString("cardNo");
            }
        }
    }

    public String getBankName()
    {
        return bankName;
    }

    /**
     * @return the cardNo
     */
    public String getCardNo()
    {
        return cardNo;
    }

    /**
     * Empty, so no message is set here for unknown errors.
     */
    @Override
    protected void handleUnknownError()
    {
    }
}
