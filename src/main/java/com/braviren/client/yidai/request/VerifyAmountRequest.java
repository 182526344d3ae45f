/*
 * Posts an amount to the registration verifyAmount endpoint, is not paged, and
 * VerifyAmountResponse parses the reply; ModifyVerifyAmountRequest is the modify-binding
 * counterpart.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

/**
 * 类VerifyAmountRequest
 * 所需参数：交易金额
 */
public class VerifyAmountRequest extends BaseRequest {

	/**
	 * The amount string is sent as given; nothing here formats or range-checks it.
	 */
	public VerifyAmountRequest(String amount) {
		params.add(new BasicNameValuePair("amount", amount));
	}
	
	@Override
	public boolean isPaged(){
		return false;
	}

	@Override
	public BaseResponse newResponse(String responseBody) {
		return createResponse(responseBody);
	}

	@Override
	public String getUrl() {
		return EnvironmentProvider.get().getBaseUrl() + "/regist/verifyAmount";
	}

	public VerifyAmountResponse createResponse(String s) {
		return new VerifyAmountResponse(s);
	}

}
