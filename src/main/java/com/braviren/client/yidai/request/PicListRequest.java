/*
 * Requests a picture list for one picture type, sending the fixed "equipment" value "android" and
 * the type as a decimal string. The type is kept so the response built from the reply knows which
 * list it holds.
 */
package com.braviren.client.yidai.request;

import org.apache.http.message.BasicNameValuePair;

import com.braviren.client.yidai.environment.EnvironmentProvider;

public class PicListRequest extends BaseRequest {

	/**
	 * The constructor accepts any int; these are the two named values.
	 */
	public static final int TYPE_FIRST = 1;
	public static final int TYPE_SECOND = 2;
	private int picType = -1;

	@Override
	public BaseResponse newResponse(String response) {
		return createResponse(response);
	}

	public PicListRequest(int picType) {
		this.picType = picType;
		params.add(new BasicNameValuePair("equipment", "android"));
		params.add(new BasicNameValuePair("picType", String.valueOf(picType)));
	}

	public PicListResponse createResponse(String response) {
		return new PicListResponse(response,picType);
	}

	@Override
	public String getUrl() {
		return EnvironmentProvider.get().getBaseUrl() + "/picSetting/getPicList";
	}
}
