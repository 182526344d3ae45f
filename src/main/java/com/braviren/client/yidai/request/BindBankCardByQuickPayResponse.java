/*
 * Wraps the bind-card reply without extra fields; its unknown-error hook sets no message.
 */
package com.braviren.client.yidai.request;

/**
 * 类BindBankCardByQuickPayResponse
 */
public class BindBankCardByQuickPayResponse extends BaseResponse{

	public BindBankCardByQuickPayResponse(String responseBody){
		super(responseBody);
	}

	@Override
	protected void handleUnknownError() {
		
	}
}
