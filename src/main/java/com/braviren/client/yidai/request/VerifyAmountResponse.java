/*
 * Wraps the amount-check reply without extra fields; its unknown-error hook sets no message.
 */
package com.braviren.client.yidai.request;

/**
 * 类VerifyAmountResponse
 */
public class VerifyAmountResponse extends BaseResponse{

	public VerifyAmountResponse(String responseBody) {
		super(responseBody);
		
	}
	@Override
	protected void handleUnknownError() {
		
	}
}
