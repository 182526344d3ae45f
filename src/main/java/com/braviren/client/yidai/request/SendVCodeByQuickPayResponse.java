/*
 * Wraps the verification-code reply without extra fields; its unknown-error hook sets no message.
 */
package com.braviren.client.yidai.request;

public class SendVCodeByQuickPayResponse extends BaseResponse{

	public SendVCodeByQuickPayResponse(String responseBody) {
		super(responseBody);
	}

	@Override
	protected void handleUnknownError() {
		
	}
}
