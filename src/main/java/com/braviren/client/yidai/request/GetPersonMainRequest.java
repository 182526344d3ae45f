/*
 * Requests the data at /loan/getPersonMain for one loanId and parses the reply with
 * GetPersonMainResponse.
 */
package com.braviren.client.yidai.request;

import org.apache.http.message.BasicNameValuePair;

import com.braviren.client.yidai.environment.EnvironmentProvider;

public class GetPersonMainRequest extends BaseRequest {

	@Override
	public BaseResponse newResponse(String value) {
		return buildResponse(value);
	}

	public GetPersonMainRequest(String loanId) {
		params.add(new BasicNameValuePair("loanId", loanId));
	}

	/**
	 * Returns the concrete type, so direct callers can reach getPerson without a cast; newResponse
	 * returns the same object as a BaseResponse.
	 */
	public GetPersonMainResponse buildResponse(String value) {
		return new GetPersonMainResponse(value);
	}

	@Override
	public String getUrl() {
		StringBuilder builder = new StringBuilder();
		builder.append(EnvironmentProvider.get().getBaseUrl());
		builder.append("/loan/getPersonMain");
		return builder.toString();
	}
}
