/*
 * Sets the payment password during registration. It posts the phone verification code and the new
 * pay password to the regist path, is not paged, and RegistPayPwdResponse parses the reply.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

/**
 * RegistPayPwdRequest
 * 所需参数：手机验证码、支付密码
 */
public class RegistPayPwdRequest extends BaseRequest {

	public RegistPayPwdRequest(String phoneVerify, String payPwd){
		params.add(new BasicNameValuePair("phoneVerify", phoneVerify));
		params.add(new BasicNameValuePair("payPwd", payPwd));
	}

	@Override
	public BaseResponse newResponse(String responseBody) {
		return createResponse(responseBody);
	}

	@Override
	public String getUrl() {
		return EnvironmentProvider.get().getBaseUrl() + "/regist/registPayPwd";
	}
	
	@Override
	public boolean isPaged(){
		return false;
	}

	public RegistPayPwdResponse createResponse(String s) {
		return new RegistPayPwdResponse(s);
	}

}
