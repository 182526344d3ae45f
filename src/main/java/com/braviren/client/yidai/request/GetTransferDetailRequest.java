/*
 * Requests one transfer's detail by transId from /transfer/getTransferDetail on the current base
 * URL and parses the reply with GetTransferDetailResponse.
 */
package com.braviren.client.yidai.request;

import org.apache.http.message.BasicNameValuePair;

import com.braviren.client.yidai.environment.EnvironmentProvider;

public class GetTransferDetailRequest extends
		BaseRequest {

	@Override
	public BaseResponse newResponse(String value) {
		return buildResponse(value);
	}

	public GetTransferDetailRequest(String transId) {
		params.add(new BasicNameValuePair("transId", transId));
	}

	public GetTransferDetailResponse buildResponse(String value) {
		return new GetTransferDetailResponse(value);
	}

	@Override
	public String getUrl() {
		StringBuilder builder = new StringBuilder();
		builder.append(EnvironmentProvider.get().getBaseUrl());
		builder.append("/transfer/getTransferDetail");
		return builder.toString();
	}

}
