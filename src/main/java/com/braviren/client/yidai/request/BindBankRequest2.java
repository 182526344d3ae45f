/*
 * Builds the request that binds a bank card. Each setter stores its value and also appends a
 * name/value pair to the inherited params list. Callers set the fields they need before the
 * request is sent, and a field that is never set sends no pair. The reply becomes a
 * BindBankResponse2.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

public class BindBankRequest2 extends BaseRequest
{
    /**
     * Each field only mirrors the last value given to its setter; what is actually sent is the
     * params list.
     */
    private String phoneVerify = null;

    private String isArea = null;

    private String cardNo = null;

    private String bankCode = null;

    private String accountBankId = null;

    private String bankProvince = null;

    private String provinceCode = null;

    private String bankCity = null;

    private String cityCode = null;

    @Override
    public BaseResponse newResponse(String result)
    {
        return buildResponse(result);
    }

    /**
     * Reported as not paged, as in BindBankBackRequest.
     */
    @Override
    public boolean isPaged()
    {
        return false;
    }

    public BindBankResponse2 buildResponse(String result)
    {
        return new BindBankResponse2(result);
    }

    @Override
    public String getUrl()
    {
        return new StringBuilder(String.valueOf(EnvironmentProvider.get().getBaseUrl())).append("/modifyBindCard/bindBank/").toString();
    }

    /**
     * @param phoneVerify the phoneVerify to set
     */
    public void setPhoneVerify(String phoneVerify)
    {
        this.phoneVerify = phoneVerify;
        // Pairs are appended in call order, so the order of setter calls becomes the order of the
        // parameters.
        params.add(new BasicNameValuePair("phoneVerify", this.phoneVerify));
    }

    /**
     * @param isArea the isArea to set
     */
    public void setIsArea(String isArea)
    {
        this.isArea = isArea;
        params.add(new BasicNameValuePair("isArea", this.isArea));
    }

    /**
     * @param cardNo the cardNo to set
     */
    public void setCardNo(String cardNo)
    {
        this.cardNo = cardNo;
        // Every call appends a new pair instead of replacing one. For example, setCardNo("1")
        // followed by setCardNo("2") leaves both cardNo=1 and cardNo=2 in params.
        params.add(new BasicNameValuePair("cardNo", this.cardNo));
    }

    /**
     * @param bankCode the bankCode to set
     */
    public void setBankCode(String bankCode)
    {
        this.bankCode = bankCode;
        params.add(new BasicNameValuePair("bankCode", this.bankCode));
    }

    /**
     * @param accountBankId the accountBankId to set
     */
    public void setAccountBankId(String accountBankId)
    {
        this.accountBankId = accountBankId;
        params.add(new BasicNameValuePair("accountBankId", this.accountBankId));
    }

    /**
     * @param bankProvince the bankProvince to set
     */
    public void setBankProvince(String bankProvince)
    {
        this.bankProvince = bankProvince;
        params.add(new BasicNameValuePair("bankProvince", this.bankProvince));
    }

    /**
     * @param provinceCode the provinceCode to set
     */
    public void setProvinceCode(String provinceCode)
    {
        this.provinceCode = provinceCode;
        params.add(new BasicNameValuePair("provinceCode", this.provinceCode));
    }

    /**
     * @param bankCity the bankCity to set
     */
    public void setBankCity(String bankCity)
    {
        this.bankCity = bankCity;
        params.add(new BasicNameValuePair("bankCity", this.bankCity));
    }

    /**
     * @param cityCode the cityCode to set
     */
    public void setCityCode(String cityCode)
    {
        this.cityCode = cityCode;
        params.add(new BasicNameValuePair("cityCode", this.cityCode));
    }
}
