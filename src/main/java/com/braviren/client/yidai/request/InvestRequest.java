/*
 * Places an investment on a loan. The short constructor posts the loan id, pay password,
 * investment units, user id and the bugLeftAll value. The long constructor calls the short one
 * first and then appends the QR-code id and recommend code. InvestResponse parses the reply.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

/**
 * 类InvestRequest
 */
public class InvestRequest extends BaseRequest {

	public InvestRequest(String loanId, String payPwd, int investUnit, long userId, int bugLeftAll) {
		params.add(new BasicNameValuePair("loanId", loanId));
		params.add(new BasicNameValuePair("payPwd", payPwd));
		params.add(new BasicNameValuePair("investUnit", String.valueOf(investUnit)));
		// The key is sent as lowercase userid, unlike the camelCase of the other keys.
		params.add(new BasicNameValuePair("userid", String.valueOf(userId)));
		params.add(new BasicNameValuePair("bugLeftAll", String.valueOf(bugLeftAll)));
	}

	public InvestRequest(String loanId, String payPwd, int investUnit, long userId,
			int bugLeftAll, String mobileQrCodeId, String recommendCode) {
		this(loanId, payPwd, investUnit, userId, bugLeftAll);

		params.add(new BasicNameValuePair("mobileQrCodeId", mobileQrCodeId));
		params.add(new BasicNameValuePair("recommendCode", recommendCode));
	}

	@Override
	public BaseResponse newResponse(String responseBody) {
		return createResponse(responseBody);
	}

	@Override
	public String getUrl() {
		return EnvironmentProvider.get().getBaseUrl() + "/loan/invest";
	}

	public InvestResponse createResponse(String s) {
		return new InvestResponse(s);
	}
}
