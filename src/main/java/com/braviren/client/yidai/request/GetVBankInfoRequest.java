/*
 * Requests a bank name and card number from /regist/getVBankInfo using only the common base
 * parameters, and parses the reply with GetVBankInfoResponse.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

public class GetVBankInfoRequest extends BaseRequest {

	@Override
	public BaseResponse newResponse(String value) {
		return buildResponse(value);
	}

	public GetVBankInfoRequest() {}

	@Override
	public boolean isPaged() {
		return false;
	}

	public GetVBankInfoResponse buildResponse(String value) {
		return new GetVBankInfoResponse(value);
	}

	@Override
	public String getUrl() {
		StringBuilder builder = new StringBuilder();
		builder.append(EnvironmentProvider.get().getBaseUrl());
		builder.append("/regist/getVBankInfo");
		return builder.toString();
	}
}
