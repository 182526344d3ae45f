/*
 * Builds the request that queries a user's charge record: it targets the queryCharge path under
 * the current environment's base URL and turns the reply body into a ChargeQueryResponse.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

/**
 * Class Description: 查询充值信息请求
 */
public class ChargeQueryRequest extends BaseRequest {

	@Override
	public BaseResponse newResponse(String responseBody) {
		return buildResponse(responseBody);
	}

	/**
	 * Constructs this request. </br>
	 * </br>
	 */
	public ChargeQueryRequest(String userId) {
		super(userId);
	}

	public ChargeQueryResponse buildResponse(String jsonStr) {
		// Hands the inherited tag to the response as its second argument.
		return new ChargeQueryResponse(jsonStr, tag);
	}

	@Override
	public String getUrl() {
		return new StringBuilder().append(EnvironmentProvider.get().getBaseUrl())
				.append("/charge/queryCharge").toString();
	}
}
