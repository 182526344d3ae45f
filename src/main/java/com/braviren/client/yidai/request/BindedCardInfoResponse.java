/*
 * Wraps the bound-card reply as a BankCardInfo built from the whole data object, and keeps it only
 * when that object reports itself parsed. A JSON error sets code L103 with the
 * local_json_cd_invalid message.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.BankCardInfo;
import com.braviren.client.yidai.security.AppInfoUtil;

import org.json.JSONException;

public class BindedCardInfoResponse extends BaseResponse
{
    private BankCardInfo bankCard = null;

    public BindedCardInfoResponse(String result)
    {
        super(result);

        if (data != null)
        {
            try
            {
                parseBankCard();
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
    }

    protected void parseBankCard() throws JSONException
    {
        if (data != null)
        {
            bankCard = new BankCardInfo(data);
            // A card that did not parse is dropped, so getBankCard returns null both when data is
            // missing and when parsing fell short. Callers therefore test for null rather than
            // calling isParsed.
            if (!bankCard.isParsed())
            {
                bankCard = null;
            }
        }
    }

    /**
     * @return the bankCard
     */
    public BankCardInfo getBankCard()
    {
        return bankCard;
    }
}
