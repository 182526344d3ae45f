/*
 * Builds the request for the names of a user's enterprise codes, aimed at the getEntCodeNames
 * path. Its reply becomes an EntCodeNamesResponse carrying the inherited tag.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

/**
 * Class Description: 获取企业码名称请求
 */
public class EntCodeNamesRequest extends BaseRequest {

	@Override
	public BaseResponse newResponse(String responseBody) {
		return buildResponse(responseBody);
	}

	/**
	 * Constructs this request. </br>
	 * </br>
	 */
	public EntCodeNamesRequest(String userId) {
		super(userId);
	}

	public EntCodeNamesResponse buildResponse(String jsonStr) {
		// Passes the inherited tag as the response's second argument.
		return new EntCodeNamesResponse(jsonStr, tag);
	}

	@Override
	public String getUrl() {
		return new StringBuilder().append(EnvironmentProvider.get().getBaseUrl())
				.append("/myExclusive/getEntCodeNames").toString();
	}
}
