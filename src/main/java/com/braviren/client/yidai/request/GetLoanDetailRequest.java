/*
 * Requests one loan's detail by loanId at /loan/getLoanDetail on the current environment's base
 * URL, and hands the reply text to GetLoanDetailResponse.
 */
package com.braviren.client.yidai.request;

import org.apache.http.message.BasicNameValuePair;

import com.braviren.client.yidai.environment.EnvironmentProvider;

public class GetLoanDetailRequest extends BaseRequest {

	/**
	 * Delegates to buildResponse, whose narrower return type lets direct callers skip a cast.
	 */
	@Override
	public BaseResponse newResponse(String value) {
		return buildResponse(value);
	}

	public GetLoanDetailRequest(String loanId) {
		params.add(new BasicNameValuePair("loanId", loanId));
	}

	public GetLoanDetailResponse buildResponse(String value) {
		return new GetLoanDetailResponse(value);
	}

	@Override
	public String getUrl() {
		StringBuilder builder = new StringBuilder();
		builder.append(EnvironmentProvider.get().getBaseUrl());
		builder.append("/loan/getLoanDetail");
		return builder.toString();
	}

}
