/*
 * Sends an enterprise code as the single "code" parameter to the bind endpoint under the
 * environment base URL, and turns the reply into a BindEntCodeResponse.
 */
package com.braviren.client.yidai.request;

import org.apache.http.message.BasicNameValuePair;

import com.braviren.client.yidai.environment.EnvironmentProvider;

public class BindEntCodeRequest extends BaseRequest {

	@Override
	public BaseResponse newResponse(String response) {
		return createResponse(response);
	}

	public BindEntCodeRequest(String code){
		params.add(new BasicNameValuePair("code", code));
	}
	
	public BindEntCodeResponse createResponse(String response) {
		return new BindEntCodeResponse(response);
	}

	@Override
	public String getUrl() {
		return EnvironmentProvider.get().getBaseUrl() + "/myExclusive/bindEntCode";
	}
}
