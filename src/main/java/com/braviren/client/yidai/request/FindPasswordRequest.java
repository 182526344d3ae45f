/*
 * Request used in both steps of recovering a login password. With only a phone set, getUrl points
 * at the send-code endpoint. Once setPhoneVerify has been given a non-empty code, the same request
 * points at the check-code endpoint and also sends phoneVerify.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

/**
 * @Description: 找回密码
 */
public class FindPasswordRequest extends BaseRequest {
	
	private String phone = null;
	
	private String phoneVerify = null;
	
	public FindPasswordRequest(String phone) {
		super();
		this.phone = phone;
		params.add(new BasicNameValuePair("phone", this.phone));
	}
	
	@Override
	public boolean isPaged() {
		return false;
	}

	@Override
	public String getUrl() {
		// A null or empty code keeps the send step, and any other value switches to the check
		// step.
		if(phoneVerify != null && !"".equals(phoneVerify)){
			return EnvironmentProvider.get().getBaseUrl() + "/findPassword/checkVerifyCodeforFindLoginPassword";
		}
		return EnvironmentProvider.get().getBaseUrl() + "/findPassword/sendVerifyCodeforFindLoginPassword";
	}

	@Override
	public BaseResponse newResponse(String tag) {
		return createResponse(tag);
	}

	/**
	 * Hands the current verification code to the response, which exposes it as its token.
	 */
	public FindPasswordResponse createResponse(String tag) {
		return new FindPasswordResponse(tag,phoneVerify);
	}

	public void setPhoneVerify(String phoneVerify) {
		this.phoneVerify = phoneVerify;
		params.add(new BasicNameValuePair("phoneVerify", this.phoneVerify));
	}
	
	

}
