/*
 * Reads the id, value and name of a bound code from the parent's data object; each is read only
 * when its key is present, so absent keys leave the field null.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.security.AppInfoUtil;

import org.json.JSONException;

public class BindEntCodeResponse extends BaseResponse {
	
	private String codeId = null;
	private String codeValue = null;
	private String codeName = null;
	public BindEntCodeResponse(String resposeStr) {
		super(resposeStr);
		if (data != null) {
			try {
				parseData();
			} catch (JSONException e) {
				code = "L103";
				message = AppInfoUtil
						.getStringResource(R.string.local_json_cd_invalid);
				e.printStackTrace();
			}
		}
	}

	/**
	 * A present key whose value cannot be read as a string throws, and the constructor then
	 * replaces code with "L103" and message with a local invalid-data text.
	 */
	protected void parseData() throws JSONException {
		if(data!=null){
			if(data.has("codeId")){
				codeId = data.getString("codeId");
			}
			if(data.has("codeValue")){
				codeValue = data.getString("codeValue");
			}
			if(data.has("codeName")){
				codeName = data.getString("codeName");
			}
		}
	}

	@Override
	protected void handleUnknownError() {
		
	}

	public String getCodeId() {
		return codeId;
	}

	public String getCodeValue() {
		return codeValue;
	}

	public String getCodeName() {
		return codeName;
	}
}
