/*
 * Builds the request that binds a bank card at /regist/bindBank. It has no constructor arguments:
 * the caller fills it in through the setters. Each setter stores its value in a field and also
 * appends a name/value pair to the inherited params. The parameters are therefore sent in the
 * order the setters are called, and only for the setters that were called. The reply is a
 * BindBankResponse, and the request is not paged.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

public class BindBankRequest extends BaseRequest {
	
	/**
	 * The setters are the only code shown that writes these fields, and each field keeps the last
	 * value passed to its setter.
	 */
	private String phoneVerify = null;
	private String realName = null;
	private String idNo = null;
	private String isArea = null ;
	private String cardNo = null;
	private String bankCode = null;
	private String accountBankId = null;
	private String bankProvince = null ;
	private String provinceCode = null;
	private String bankCity = null ;
	private String cityCode = null;

	@Override
	public boolean isPaged() {
		return false;
	}

	@Override
	public String getUrl() {
		return EnvironmentProvider.get().getBaseUrl() + "/regist/bindBank";
	}

	@Override
	public BaseResponse newResponse(String tag) {
		return createResponse(tag);
	}

	public BindBankResponse createResponse(String tag) {
		return new BindBankResponse(tag);
	}

	/**
	 * The string keys below are the parameter names the endpoint receives, so renaming one changes
	 * the request that is sent.
	 */
	public void setPhoneVerify(String phoneVerify) {
		this.phoneVerify = phoneVerify;
		params.add(new BasicNameValuePair("phoneVerify", this.phoneVerify));
	}

	public void setRealName(String realName) {
		this.realName = realName;
		params.add(new BasicNameValuePair("realName", this.realName));
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
		params.add(new BasicNameValuePair("idNo", this.idNo));
	}

	/**
	 * isArea is passed as a string, and any value, null included, is appended as it is.
	 */
	public void setIsArea(String isArea) {
		this.isArea = isArea;
		params.add(new BasicNameValuePair("isArea", this.isArea));
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
		params.add(new BasicNameValuePair("cardNo", this.cardNo));
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
		params.add(new BasicNameValuePair("bankCode", this.bankCode));
	}

	/**
	 * The value is wrapped in a pair exactly as given, with no trimming or validation.
	 */
	public void setAccountBankId(String accountBankId) {
		this.accountBankId = accountBankId;
		params.add(new BasicNameValuePair("accountBankId", this.accountBankId)); 
	}

	public void setBankProvince(String bankProvince) {
		this.bankProvince = bankProvince;
		params.add(new BasicNameValuePair("bankProvince", this.bankProvince));
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
		params.add(new BasicNameValuePair("provinceCode", this.provinceCode));
	}

	public void setBankCity(String bankCity) {
		this.bankCity = bankCity;
		params.add(new BasicNameValuePair("bankCity", this.bankCity));
	}

	/**
	 * Like every other setter, this appends a new pair on each call instead of checking for one
	 * already added.
	 */
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
		params.add(new BasicNameValuePair("cityCode", this.cityCode));
	}


	
}
