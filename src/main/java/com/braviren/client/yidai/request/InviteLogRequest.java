/*
 * Builds the request for the invite log, aimed at the getInviteLog path. Paging is added
 * afterwards through setCurrentPage, which fixes the page size at ten.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

/**
 * Class Description: 获取邀请记录请求
 */
public class InviteLogRequest extends BaseRequest {

	@Override
	public BaseResponse newResponse(String responseBody) {
		return buildResponse(responseBody);
	}

	/**
	 * Constructs this request. </br>
	 * </br>
	 */
	public InviteLogRequest() {
		super();
	}

	public InviteLogRequest(int index) {
		super();
	}

	public InviteLogResponse buildResponse(String jsonStr) {
		return new InviteLogResponse(jsonStr);
	}

	public void setCurrentPage(String currentPage) {
		// Each call appends another currentPage and pageSize pair, so it should be called once per
		// request object.
		params.add(new BasicNameValuePair("currentPage", currentPage));
		params.add(new BasicNameValuePair("pageSize", "10"));
	}

	@Override
	public String getUrl() {
		return new StringBuilder().append(EnvironmentProvider.get().getBaseUrl())
				.append("/myInvite/getInviteLog").toString();
	}
}
