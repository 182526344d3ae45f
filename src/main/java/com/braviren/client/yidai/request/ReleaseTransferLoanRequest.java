/*
 * Puts part of an invested loan up for transfer, sending the loan id, asking price, number of
 * shares, pay password and investment id as form parameters to a fixed path.
 */
package com.braviren.client.yidai.request;

import org.apache.http.message.BasicNameValuePair;

import com.braviren.client.yidai.environment.EnvironmentProvider;
import com.braviren.client.yidai.event.Event;

public class ReleaseTransferLoanRequest extends BaseRequest implements Event {

	@Override
	public BaseResponse newResponse(String response) {
		return createResponse(response);
	}

	public ReleaseTransferLoanRequest(String loanId, double price,int transShares, String payPwd, String investId) {
		this.params.add(new BasicNameValuePair("loanId", loanId));
		// String.valueOf on a double always shows a fractional part and switches to exponent form
		// for large values: 100 becomes "100.0" and 10000000 becomes "1.0E7".
		this.params.add(new BasicNameValuePair("price", String.valueOf(price)));
		this.params.add(new BasicNameValuePair("transShares",String.valueOf(transShares)));
		this.params.add(new BasicNameValuePair("payPwd", payPwd));
		this.params.add(new BasicNameValuePair("investId", investId));
	}

	public ReleaseTransferLoanResponse createResponse(String response) {
		return new ReleaseTransferLoanResponse(response);
	}

	@Override
	public String getUrl() {
		return EnvironmentProvider.get().getBaseUrl()
				+ "/userInvest/releaseTransferLoan";
	}
}
