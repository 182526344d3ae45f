/*
 * Drives the phone-number change and verify-code steps against four endpoints. The constructors
 * and setters add form pairs and record fields, and getUrl picks the endpoint from which fields
 * are set, so setters must be called before the URL is read. buildResponse hands back the first
 * verify code that was set, inside a GenericResponse.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

/**
 * Class Description: 更换手机号码请求
 */
public class PhoneChangeRequest extends BaseRequest {

	/**
	 * Business-type values that callers pass to the constructors as bussinessType.
	 */
	public static final String BUSINESS_UPDATE_PHONE = "updatePhone1";//更换手机号
	public static final String BUSINESS_UPDATE_LOGIN_PWD = "updateLonPwd";//修改登录密码
	public static final String BUSINESS_UPDATE_PAY_PWD = "updatePayPwd";//修改支付密码

	private String phoneVerify = null;
	private String newPhoneVerify;
	private String oldPhoneVerify;
	private String phone = null;
	private String newPhone = null;
	private String idCardNo;

	@Override
	public BaseResponse newResponse(String responseBody) {
		return buildResponse(responseBody);
	}

	/**
	 * Constructs this request. </br>
	 * </br>
	 */
	public PhoneChangeRequest(String bussinessType) {
		if (bussinessType != null) {
			params.add(new BasicNameValuePair("bussinessType", bussinessType));
		}
	}

	/**
	 * Stores newPhone in phone, not in newPhone, so a non-empty number routes getUrl to
	 * sendVerifyCodeforNewMobile.
	 */
	public PhoneChangeRequest(String verifyType, String newPhone) {
		this.phone = newPhone;
		if (verifyType != null) {
			params.add(new BasicNameValuePair("bussinessType", verifyType));
		}
		params.add(new BasicNameValuePair("phone", newPhone));
	}

	@Override
	public boolean isPaged() {
		return false;
	}

	public GenericResponse buildResponse(String jsonStr) {

		// phoneVerify wins over newPhoneVerify; with neither set, the response carries no value.
		if(phoneVerify != null)
			return new GenericResponse(jsonStr, phoneVerify);
		else if(newPhoneVerify != null)
			return new GenericResponse(jsonStr, newPhoneVerify);

		return new GenericResponse(jsonStr);
	}

	@Override
	public String getUrl() {

		// Checked in this order: phone, then newPhone, then phoneVerify, else sendPhoneVerifyCode.
		// For example, setting both phone and phoneVerify still gives sendVerifyCodeforNewMobile.
		// Empty strings count as unset.
		if(phone != null && !"".equals(phone))
			return new StringBuilder().append(EnvironmentProvider.get().getBaseUrl())
					.append("/updateMobile/sendVerifyCodeforNewMobile")
					.toString();
		else if(newPhone != null && !"".equals(newPhone))
			return new StringBuilder().append(EnvironmentProvider.get().getBaseUrl())
					.append("/updateMobile/checkVerifyCodeforNewMobile")
					.toString();
		else if(phoneVerify != null && !"".equals(phoneVerify))// 验证验证码是否正确
			return new StringBuilder().append(EnvironmentProvider.get().getBaseUrl())
					.append("/common/checkVerifyCode")
					.toString();
		else
			return new StringBuilder().append(EnvironmentProvider.get().getBaseUrl())
					.append("/common/sendPhoneVerifyCode")
					.toString();
	}

	public void setPhoneVerify(String phoneVerify) {
		this.phoneVerify = phoneVerify;
		// Every setter appends a new pair, so calling one twice sends that parameter twice.
		params.add(new BasicNameValuePair("phoneVerify", this.phoneVerify));
	}

	public void setNewPhoneVerify(String newPhoneVerify) {
		this.newPhoneVerify = newPhoneVerify;
		params
				.add(new BasicNameValuePair("newPhoneVerify",
						this.newPhoneVerify));
	}

	/**
	 * oldPhoneVerify and idCardNo are only sent; they affect neither the URL nor the response.
	 */
	public void setOldPhoneVerify(String oldPhoneVerify) {
		this.oldPhoneVerify = oldPhoneVerify;
		params
				.add(new BasicNameValuePair("oldPhoneVerify",
						this.oldPhoneVerify));
	}

	public void setNewPhone(String newPhone) {
		this.newPhone = newPhone;
		params.add(new BasicNameValuePair("newPhone", this.newPhone));
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
		params.add(new BasicNameValuePair("idCardNo", this.idCardNo));
	}
}
