/*
 * Reply to the bank-binding request, with no extra parsed fields.
 */
package com.braviren.client.yidai.request;

public class BindBankResponse extends BaseResponse {
	
    public BindBankResponse(String tag) {
        super(tag);
    }

	@Override
	protected void handleUnknownError() {

    }
}
