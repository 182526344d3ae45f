/*
 * Wraps the modify-binding amount reply without extra fields; its unknown-error hook sets no
 * message.
 */
package com.braviren.client.yidai.request;

/**
 * 类ModifyVerifyAmountResponse
 */
public class ModifyVerifyAmountResponse extends BaseResponse{

    public ModifyVerifyAmountResponse(String responseBody) {
        super(responseBody);

    }
    @Override
    protected void handleUnknownError() {

    }
}
