/*
 * Builds the request for one agreement's detail. The constructor posts the numeric id as a string,
 * getUrl joins the environment base URL with the agreement-detail path, and newResponse hands the
 * body to AgreementDetailResponse.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

/**
 * 类AgreementDetailRequest
 */
public class AgreementDetailRequest extends BaseRequest {

	public AgreementDetailRequest(long id) {
		params.add(new BasicNameValuePair("id", String.valueOf(id)));
	}

	@Override
	public BaseResponse newResponse(String responseBody) {
		return createResponse(responseBody);
	}

	@Override
	public String getUrl() {
		return EnvironmentProvider.get().getBaseUrl() + "/loan/getAgreementDetail";
	}

	public AgreementDetailResponse createResponse(String s) {
		return new AgreementDetailResponse(s);
	}
}
