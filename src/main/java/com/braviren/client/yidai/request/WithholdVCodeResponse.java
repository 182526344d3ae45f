/*
 * Holds the result of sending the withholding-charge verification code; only the parent's code and
 * message carry information.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.security.AppInfoUtil;

import org.json.JSONException;

/**
 * 代扣收费发送验证码结果
 */
public class WithholdVCodeResponse extends BaseResponse {
	
	public WithholdVCodeResponse(String resposeStr) {
		super(resposeStr);
		if(data != null){
			try {
				parseData();
			} catch (JSONException e) {
				code = "L103";
				message = AppInfoUtil.getStringResource(R.string.local_json_cd_invalid);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Whatever the code, this sets message to the generic local unknown-error text.
	 */
	@Override
	protected void handleUnknownError(){
		message = AppInfoUtil.getStringResource(R.string.local_unknown);
	}
	
	private void parseData() throws JSONException{
		if(data != null){
		}
	}
}
