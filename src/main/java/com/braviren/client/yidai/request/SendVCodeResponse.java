/*
 * Reply to the verification code request, with no extra fields.
 */
package com.braviren.client.yidai.request;

/**
 * @Description: 发送手机验证码
 */
public class SendVCodeResponse extends BaseResponse {
	
    public SendVCodeResponse(String tag) {
        super(tag);
    }

	@Override
	protected void handleUnknownError() {

    }
}
