/*
 * Binds a bank card after quick-pay verification. The constructor posts the phone number and
 * quickCode, and it fixes whether the call goes to the modify-binding endpoint or the registration
 * endpoint. The caller then adds the card and identity fields through the setters before sending.
 * Each setter keeps the value in a field and also appends a name-value pair to params, so only
 * parameters whose setter was called are posted.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

/**
 * 类BindBankCardByQuickPayRequest
 * 所需参数：手机号码，手机验证码
 */
public class BindBankCardByQuickPayRequest extends BaseRequest {

	/**
	 * Set only by the constructor and read only by getUrl: true targets the modifyBindCard path
	 * and false targets the regist path.
	 */
	private boolean isModify = false;

	/**
	 * These fields mirror the posted values; what is actually sent comes from params, not from
	 * these fields.
	 */
	private String phoneVerify = null;
	private String realName = null;
	private String idNo = null;
	private String isArea = null;
	private String cardNo = null;
	private String bankCode = null;
	private String accountBankId = null;
	private String bankProvince = null;
	private String provinceCode = null;
	private String bankCity = null;
	private String cityCode = null;

	public BindBankCardByQuickPayRequest(String phoneNo, String quickCode, boolean modify) {
		this.isModify = modify;
		params.add(new BasicNameValuePair("phoneNo", phoneNo));
		params.add(new BasicNameValuePair("quickCode", quickCode));
	}

	@Override
	public BaseResponse newResponse(String responseBody) {
		return createResponse(responseBody);
	}

	public BindBankCardByQuickPayResponse createResponse(String responseBody) {
		return new BindBankCardByQuickPayResponse(responseBody);
	}

	@Override
	public String getUrl() {
		if (isModify) {
			return EnvironmentProvider.get().getBaseUrl() + "/modifyBindCard/bindBankByQuickPay";
		} else {
			return EnvironmentProvider.get().getBaseUrl() + "/regist/bindBankCardByQuickPay";
		}
	}
	
	/**
	 * Each setter call appends a new pair rather than replacing an earlier one, so calling the
	 * same setter twice posts that key twice.
	 */
	public void setPhoneVerify(String phoneVerify){
		this.phoneVerify = phoneVerify;
		params.add(new BasicNameValuePair("phoneVerify", phoneVerify));
	}
	
	public void setRealName(String realName){
		this.realName = realName;
		params.add(new BasicNameValuePair("realName", realName));
	}
	
	public void setIdNo(String idNo){
		this.idNo = idNo;
		params.add(new BasicNameValuePair("idNo", idNo));
	}
	
	public void setIsArea(String isArea){
		this.isArea = isArea;
		params.add(new BasicNameValuePair("isArea", isArea));
	}
	
	public void setCardNo(String cardNo){
		this.cardNo = cardNo;
		params.add(new BasicNameValuePair("cardNo", cardNo));
	}
	
	public void setBankCode(String bankCode){
		this.bankCode = bankCode;
		params.add(new BasicNameValuePair("bankCode", bankCode));
	}
	
	public void setAccountBankId(String accountBankId){
		this.accountBankId = accountBankId;
		params.add(new BasicNameValuePair("accountBankId", accountBankId));
	}
	
	public void setBankProvince(String bankProvince){
		this.bankProvince = bankProvince;
		params.add(new BasicNameValuePair("bankProvince", bankProvince));
	}
	
	public void setProvinceCode(String provinceCode){
		this.provinceCode = provinceCode;
		params.add(new BasicNameValuePair("provinceCode", provinceCode));
	}
	
	public void setBankCity(String bankCity){
		this.bankCity = bankCity;
		params.add(new BasicNameValuePair("bankCity", bankCity));
	}
	
	public void setCityCode(String cityCode){
		this.cityCode = cityCode;
		params.add(new BasicNameValuePair("cityCode", cityCode));
	}
}
