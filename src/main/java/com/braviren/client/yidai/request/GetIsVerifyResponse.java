/*
 * Reads the verification flag from the reply. phone is read only when the flag is true, so an
 * unverified reply leaves phone null.
 */
package com.braviren.client.yidai.request;

import android.util.Log;

public class GetIsVerifyResponse extends BaseResponse {

	private boolean isVerify;
	private String phone;

	public GetIsVerifyResponse(String tag) {
		super(tag);
		try {
			if(data != null){
				isVerify = data.getBoolean("isVerify");
				if(isVerify){
					phone = data.getString("phone");
				}
			}
		} catch (Throwable e) {
			Log.e(TAG, e.getMessage());
		}
	}

	private static final String TAG = "GetIsVerifyResponse";

	public boolean isVerify() {
		return isVerify;
	}
	public String getPhone(){
		return phone;
	}

	@Override
	protected void handleUnknownError() {

	}
}
