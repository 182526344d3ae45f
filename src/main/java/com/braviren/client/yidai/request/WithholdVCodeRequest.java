/*
 * Asks the server to send a verification code for a withholding charge; no parameters are added
 * and the reply becomes a WithholdVCodeResponse.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

public class WithholdVCodeRequest extends BaseRequest{
	@Override
	public BaseResponse newResponse(String response) {
		return createResponse(response);
	}
	
	public WithholdVCodeResponse createResponse(String response) {
		return new WithholdVCodeResponse(response);
	}
	
	@Override
	public String getUrl() {

		return EnvironmentProvider.get().getBaseUrl() + "/charge/sendVCodeForWithholdCharge";
	}
}
