/*
 * Requests the bank list for one bank and province, sent as a single bankCodeKey parameter joined
 * with an underscore, and parses the reply with GetBankListResponse.
 */
package com.braviren.client.yidai.request;

import org.apache.http.message.BasicNameValuePair;

import com.braviren.client.yidai.environment.EnvironmentProvider;

public class GetBankListRequest extends BaseRequest {

	@Override
	public BaseResponse newResponse(String value) {
		return buildResponse(value);
	}

	public GetBankListRequest(String bankCode, String province) {
		// For example, bankCode "102" and province "31" give bankCodeKey "102_31". A null argument
		// appears as the text "null".
		params.add(new BasicNameValuePair("bankCodeKey", new StringBuilder()
				.append(bankCode).append("_").append(province).toString()));
	}

	@Override
	public boolean isPaged() {
		return false;
	}

	public GetBankListResponse buildResponse(String value) {
		return new GetBankListResponse(value);
	}

	@Override
	public String getUrl() {
		StringBuilder builder = new StringBuilder();
		builder.append(EnvironmentProvider.get().getBaseUrl());
		builder.append("/bank/getBankListById");
		return builder.toString();
	}
}
