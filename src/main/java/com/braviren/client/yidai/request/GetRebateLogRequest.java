/*
 * Asks for one page of rebate log entries, which RebateLogResponse parses; the page is chosen
 * through setCurrentPage.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

/**
 * 类GetRebateLogRequest
 */
public class GetRebateLogRequest extends BaseRequest {

	@Override
	public BaseResponse newResponse(String responseBody) {
		return createResponse(responseBody);
	}
	
	public GetRebateLogRequest(){

	}

	@Override
	public String getUrl() {
		return EnvironmentProvider.get().getBaseUrl() + "/myInvite/getRebateLog";
	}

	// 每页固定10条
	public void setCurrentPage(String currentPage){
		// Each call appends both pairs again instead of replacing them, and the page size is
		// always 10, so set the page once per request.
		params.add(new BasicNameValuePair("currentPage", currentPage));
		params.add(new BasicNameValuePair("pageSize", "10"));
	}

	/**
	 * Builds the same request as the no-argument constructor; the argument is not read.
	 */
	public GetRebateLogRequest(int ignored){}

	public RebateLogResponse createResponse(String s) {
		return new RebateLogResponse(s);
	}
}
