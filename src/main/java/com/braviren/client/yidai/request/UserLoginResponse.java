/*
 * Builds the logged-in user's info from data and keeps the request passed along from
 * UserLoginRequest for the caller to pick up.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.braviren.client.yidai.loan.UserInfo;

import org.json.JSONException;

public class UserLoginResponse extends BaseResponse {

	private UserInfo userInfo = null;
	private BaseRequest<? extends BaseResponse> requestFactory = null;

	public UserLoginResponse(String resposeStr, BaseRequest<? extends BaseResponse> factory) {
		super(resposeStr);
		this.requestFactory = factory;
		if (data != null) {
			try {
				userInfo = new UserInfo();
				userInfo.updateFromJson(data);
			} catch (JSONException e) {
				// Resetting to null keeps a partly filled UserInfo from being returned after a
				// parse failure.
				userInfo = null;
				code = "L103";
				message = AppInfoUtil.getStringResource(R.string.local_json_cd_invalid);
				e.printStackTrace();
			}
		}
	}

	public BaseRequest<? extends BaseResponse> getPendingEvent() {
		return requestFactory;
	}
	
	public boolean isInvalidCredentials(){
		// A null or empty code gives false; only "M01001" marks wrong credentials.
		return (AppInfoUtil.isEmptyOrNull(code))?false:code.equals("M01001");
	}
	
	@Override
	protected void handleUnknownError() {
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}
}
