/*
 * Requests the corporate borrower details of the loan given as "loanId" from a fixed path under
 * the base URL, and parses the reply into a CorporationMainResponse.
 */
package com.braviren.client.yidai.request;

import org.apache.http.message.BasicNameValuePair;

import com.braviren.client.yidai.environment.EnvironmentProvider;

public class CorporationMainRequest extends BaseRequest {

	@Override
	public BaseResponse newResponse(String response) {
		return createResponse(response);
	}

	public CorporationMainRequest(String loanId) {
		params.add(new BasicNameValuePair("loanId", loanId));
	}

	public CorporationMainResponse createResponse(String response) {
		return new CorporationMainResponse(response);
	}

	@Override
	public String getUrl() {
		return EnvironmentProvider.get().getBaseUrl() + "/loan/getCorporationMain";
	}
}
