/*
 * Builds a paged request for a loan's prize list. It sends loanId, currentPage and pageSize as
 * form pairs to the getPrizeList path and parses the reply into a PrizeListResponse.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

/**
 * Class Description: 获取奖品列表请求
 */
public class PrizeListRequest extends BaseRequest {

	@Override
	public BaseResponse newResponse(String responseBody) {
		return buildResponse(responseBody);
	}

	/**
	 * Constructs this request. </br>
	 * </br>
	 */
	public PrizeListRequest(String loanId, int currentPage, int pageSize) {
		params.add(new BasicNameValuePair("loanId", loanId));
		// Page numbers go out as decimal strings, so currentPage 3 becomes "3".
		params.add(new BasicNameValuePair("currentPage", String
				.valueOf(currentPage)));
		params.add(new BasicNameValuePair("pageSize", String
				.valueOf(pageSize)));
	}

	public PrizeListResponse buildResponse(String jsonStr) {
		return new PrizeListResponse(jsonStr);
	}

	@Override
	public String getUrl() {
		return new StringBuilder().append(EnvironmentProvider.get().getBaseUrl())
				.append("/userLottery/getPrizeList").toString();
	}
}
