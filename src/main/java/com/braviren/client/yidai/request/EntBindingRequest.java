/*
 * Builds the request that asks whether an enterprise code is bound. It sends the code and a token
 * as form pairs and parses the reply into an EntBindingResponse.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

/**
 * Class Description: 查询企业码绑定状态请求
 */
public class EntBindingRequest extends BaseRequest {

	/**
	 * Constructs this request. </br>
	 * </br>
	 */
	public EntBindingRequest(String code, String token) {
		params.add(new BasicNameValuePair("entCode", code));
		params.add(new BasicNameValuePair("token", token));
	}

	@Override
	public BaseResponse newResponse(String responseBody) {
		return buildResponse(responseBody);
	}

	public EntBindingResponse buildResponse(String jsonStr) {
		return new EntBindingResponse(jsonStr);
	}

	@Override
	public String getUrl() {
		// Unlike the sibling paths, this one ends with a slash.
		return new StringBuilder().append(EnvironmentProvider.get().getBaseUrl())
				.append("/myExclusive/isBindedEntCode/").toString();
	}
}
