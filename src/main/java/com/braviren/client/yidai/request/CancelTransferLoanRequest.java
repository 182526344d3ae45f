/*
 * Asks the server to cancel a loan transfer identified by the "transId" parameter; the reply
 * carries no extra fields and is wrapped in a CancelTransferLoanResponse built from the raw
 * string.
 */
package com.braviren.client.yidai.request;

import org.apache.http.message.BasicNameValuePair;

import com.braviren.client.yidai.environment.EnvironmentProvider;

public class CancelTransferLoanRequest extends BaseRequest {

	@Override
	public BaseResponse newResponse(String response) {
		return createResponse(response);
	}

	public CancelTransferLoanRequest(String transId) {
		params.add(new BasicNameValuePair("transId", transId));
	}

	public CancelTransferLoanResponse createResponse(String response) {
		return new CancelTransferLoanResponse(response);
	}

	@Override
	public String getUrl() {
		return EnvironmentProvider.get().getBaseUrl() + "/userInvest/cancelTransferLoan";
	}
}
