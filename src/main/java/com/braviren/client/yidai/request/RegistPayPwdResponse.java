/*
 * Wraps the pay-password reply without extra fields; its unknown-error hook sets no message.
 */
package com.braviren.client.yidai.request;

/**
 * RegistPayPwdResponse
 */
public class RegistPayPwdResponse extends BaseResponse{

	public RegistPayPwdResponse(String responseBody) {
		super(responseBody);
	}


	@Override
	protected void handleUnknownError() {
		
	}
	
}
