/*
 * Describes the bank-card binding call: a fixed path under the environment's base URL, sent
 * without parameters of its own and not paged, whose reply is wrapped in a
 * BackForBindBankResponse.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

/**
 * 开通银行卡
 *
 */
public class BackForBindBankRequest extends BaseRequest {

	@Override
	public BaseResponse newResponse(String response) {
		return createResponse(response);
	}
	
	@Override
	public boolean isPaged() {
		return false;
	}
	
	public BackForBindBankResponse createResponse(String response) {
		return new BackForBindBankResponse(response);
	}

	@Override
	public String getUrl() {

		return EnvironmentProvider.get().getBaseUrl()
				+ "/regist/backForBindBank";
	}

}
