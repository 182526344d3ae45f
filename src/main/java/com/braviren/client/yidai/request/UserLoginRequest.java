/*
 * Logs a user in with user name, password and the device model as "sourceName". The request given
 * to the constructor is not sent; it is carried into the UserLoginResponse, which returns it from
 * getPendingEvent.
 */
package com.braviren.client.yidai.request;

import android.os.Build;

import org.apache.http.message.BasicNameValuePair;

import com.braviren.client.yidai.environment.EnvironmentProvider;

public class UserLoginRequest extends BaseRequest {

	private BaseRequest<? extends BaseResponse> responseFactory = null;

	@Override
	public BaseResponse newResponse(String response) {
		return createResponse(response);
	}

	public UserLoginRequest(String userName, String password,BaseRequest<? extends BaseResponse> responseFactory) {
		params.add(new BasicNameValuePair("userName", userName));
		params.add(new BasicNameValuePair("password", password));
		// Build.MODEL is the device model string reported by Android.
		params.add(new BasicNameValuePair("sourceName", Build.MODEL));
		this.responseFactory = responseFactory;
	}

	public UserLoginResponse createResponse(String response) {
		return new UserLoginResponse(response,responseFactory);
	}

	@Override
	public String getUrl() {
		return EnvironmentProvider.get().getBaseUrl() + "/login/userLogin";
	}
}
