/*
 * Result of cancelling a transfer; only the parent's parsed code, message and data are available.
 */
package com.braviren.client.yidai.request;

public class CancelTransferLoanResponse extends BaseResponse {

	public CancelTransferLoanResponse(String resposeStr) {
		super(resposeStr);
	}

	@Override
	protected void handleUnknownError() {
	}

}
