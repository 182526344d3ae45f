/*
 * Requests the loan detail used for investing. It sends the loan id and, through the second
 * constructor, an explicit token pair alongside any token the base constructor already added. The
 * reply becomes a GetLoanDetailForInvestResponse.
 */
package com.braviren.client.yidai.request;

import org.apache.http.message.BasicNameValuePair;

import com.braviren.client.yidai.environment.EnvironmentProvider;

public class GetLoanDetailForInvestRequest extends
		BaseRequest {

	@Override
	public BaseResponse newResponse(String value) {
		return buildResponse(value);
	}

	public GetLoanDetailForInvestRequest(String loanId) {
		params.add(new BasicNameValuePair("loanId", loanId));
	}
	/**
	 * The explicit token is appended as a separate pair; refreshToken only replaces the pair
	 * created by the base constructor.
	 */
	public GetLoanDetailForInvestRequest(String loanId,String token) {
		params.add(new BasicNameValuePair("loanId", loanId));
		params.add(new BasicNameValuePair("token", token));
	}
	

	public GetLoanDetailForInvestResponse buildResponse(String value) {
		return new GetLoanDetailForInvestResponse(value);
	}

	@Override
	public String getUrl() {
		StringBuilder builder = new StringBuilder();
		builder.append(EnvironmentProvider.get().getBaseUrl());
		builder.append("/loan/getLoanDetailForInverst");
		return builder.toString();
	}

}
