/*
 * Registers an account from a nickname, password, phone and phone verification code, and also
 * sends the device model. An optional recommended value goes in through setRecommended before
 * sending. The reply becomes a RegisterAccountResponse that carries the token.
 */
package com.braviren.client.yidai.request;

import android.os.Build;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

/**
 * 类SimpleRegisterAccountRequest
 */
public class SimpleRegisterAccountRequest extends BaseRequest {

	public SimpleRegisterAccountRequest(String nickname, String password, String phone, String phoneVerify) {
		params.add(new BasicNameValuePair("nickname", nickname));
		params.add(new BasicNameValuePair("password", password));
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("phoneVerify", phoneVerify));

		// Build.MODEL is the device model string reported by Android, posted as sourceName.
		String phoneName = Build.MODEL;
		params.add(new BasicNameValuePair("sourceName", phoneName));
	}

	@Override
	public BaseResponse newResponse(String responseBody) {
		return createResponse(responseBody);
	}

	/**
	 * Appends a pair on each call, so call it at most once per request.
	 */
	public void setRecommended(String recommended){
		params.add(new BasicNameValuePair("recommended", recommended));
	}

	@Override
	public String getUrl() {
		return EnvironmentProvider.get().getBaseUrl() + "/regist/simpleregAccount";
	}

	@Override
	public boolean isPaged(){
		return false;
	}

	public RegisterAccountResponse createResponse(String s) {
		return new RegisterAccountResponse(s);
	}
}
