/*
 * Response that carries the new password handed in by the request, unparsed, next to the base
 * fields.
 */
package com.braviren.client.yidai.request;

/**
 * Class Description: 重置密码反馈信息
 */

public class ResetPasswordResponse extends BaseResponse {
	private String password=null;
	
	public ResetPasswordResponse(String responseBody,String data) {
		super(responseBody);
		this.password=data;
	}

	public String getPassword() {
		return password;
	}

	@Override
	protected void handleUnknownError() {
	}
}
