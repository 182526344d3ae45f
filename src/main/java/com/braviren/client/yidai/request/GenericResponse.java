/*
 * Response with no parsing of its own that can carry one caller-supplied string next to the base
 * fields. PhoneChangeRequest uses it to hand back the verify code it sent.
 */
package com.braviren.client.yidai.request;

/**
 * Class Description: 通用反馈信息
 */

public class GenericResponse extends BaseResponse {

	private String value = null;

	public GenericResponse(String responseBody) {
		super(responseBody);
	}

	public GenericResponse(String responseBody, String value) {
		super(responseBody);
		this.value = value;
	}

	@Override
	protected void handleUnknownError() {
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
