/*
 * Turns the bank-card lookup reply into thirteen string fields read from the inherited data
 * object, each exposed through a plain getter. Parsing happens once, in the constructor, and all
 * fields stay null when data is null. Failures are only printed, not reported through code or
 * message.
 */
package com.braviren.client.yidai.request;

public class BindBankBackResponse extends BaseResponse
{
    /**
     * Null until the constructor reads it from data; the same holds for every field below.
     */
    private String realName = null;

    private String idNo = null;

    private String phone = null;

    private String isArea = null;

    private String cardNo = null;

    private String bankCode = null;

    private String bankName = null;

    private String accountBankId = null;

    private String accountBankName = null;

    private String bankProvince = null;

    private String provinceCode = null;

    private String bankCity = null;

    private String cityCode = null;

    /**
     * 构造绑定银行返回数据
     */
    public BindBankBackResponse(String result)
    {
        super(result);

        // Keys are read in a fixed order with getString, which throws when a key is absent. The
        // first missing key ends parsing: fields read before it keep their values and all later
        // ones stay null. For example, without "bankCode", realName through cardNo are set while
        // bankCode through cityCode remain null.
        try
        {
            if (data != null)
            {
                realName = data.getString("realName");
                idNo = data.getString("idNo");
                phone = data.getString("phone");
                isArea = data.getString("isArea");
                cardNo = data.getString("cardNo");
                bankCode = data.getString("bankCode");
                bankName = data.getString("bankName");
                accountBankId = data.getString("accountBankId");
                accountBankName = data.getString("accountBankName");
                bankProvince = data.getString("bankProvince");
                provinceCode = data.getString("provinceCode");
                bankCity = data.getString("bankCity");
                cityCode = data.getString("cityCode");
            }
        }
        catch (Throwable e)
        {
            // Any Throwable, not only a JSON error, is just printed here, so code and message keep
            // whatever the base constructor set.
            e.printStackTrace();
        }
    }

    /**
     * Left empty, so this response sets no message of its own for unknown errors.
     */
    @Override
    protected void handleUnknownError()
    {
    }

    public String getRealName()
    {
        return realName;
    }

    /**
     * @return the idNo
     */
    public String getIdNo()
    {
        return idNo;
    }

    /**
     * @return the phone
     */
    public String getPhone()
    {
        return phone;
    }

    /**
     * @return the isArea
     */
    public String getIsArea()
    {
        return isArea;
    }

    /**
     * @return the cardNo
     */
    public String getCardNo()
    {
        return cardNo;
    }

    /**
     * @return the bankCode
     */
    public String getBankCode()
    {
        return bankCode;
    }

    /**
     * @return the bankName
     */
    public String getBankName()
    {
        return bankName;
    }

    /**
     * @return the accountBankId
     */
    public String getAccountBankId()
    {
        return accountBankId;
    }

    /**
     * @return the accountBankName
     */
    public String getAccountBankName()
    {
        return accountBankName;
    }

    /**
     * @return the bankProvince
     */
    public String getBankProvince()
    {
        return bankProvince;
    }

    /**
     * @return the provinceCode
     */
    public String getProvinceCode()
    {
        return provinceCode;
    }

    /**
     * @return the bankCity
     */
    public String getBankCity()
    {
        return bankCity;
    }

    /**
     * @return the cityCode
     */
    public String getCityCode()
    {
        return cityCode;
    }
}
