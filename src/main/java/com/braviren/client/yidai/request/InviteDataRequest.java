/*
 * Builds the parameterless request for the user's invite data, aimed at the getInviteData path.
 * Its reply becomes an InviteDataResponse map.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

/**
 * Class Description: 获取邀请数据请求
 */
public class InviteDataRequest extends BaseRequest {

	@Override
	public BaseResponse newResponse(String responseBody) {
		return buildResponse(responseBody);
	}

	/**
	 * Constructs this request. </br>
	 * </br>
	 */
	public InviteDataRequest() {
		
	}

	public InviteDataResponse buildResponse(String jsonStr) {
		return new InviteDataResponse(jsonStr);
	}

	@Override
	public String getUrl() {
		return new StringBuilder().append(EnvironmentProvider.get().getBaseUrl())
				.append("/myInvite/getInviteData").toString();
	}
}
