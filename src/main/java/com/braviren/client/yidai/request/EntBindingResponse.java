/*
 * Reads the binding-check reply. When the inherited data object is present, it supplies the
 * isBinded flag and the enterprise name, and L103 is set if either value cannot be read as its
 * expected type.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.security.AppInfoUtil;

import org.json.JSONException;

/**
 * Class Description: 查询企业码绑定状态反馈信息
 */

public class EntBindingResponse extends BaseResponse {

	private String entName = null;
	/**
	 * Both fields keep their defaults, false and null, when the matching key is absent.
	 */
	private boolean binded = false;

	/**
	 * Constructs this response.
	 * 
	 * @param responseBody
	 *            The response body in JSON format.
	 */
	public EntBindingResponse(String responseBody) {
		super(responseBody);
		if (data != null) {
			try {
				parseJson();
			} catch (JSONException e) {
				code = "L103";
				message = AppInfoUtil
						.getStringResource(R.string.local_json_cd_invalid);
				e.printStackTrace();
			}
		}
	}

	public boolean isBinded() {
		return binded;
	}

	/**
	 * Empty override: nothing extra is done for unknown errors here.
	 */
	@Override
	protected void handleUnknownError() {
	}

	public String getEntName() {
		return entName;
	}

	/**
	 * Json解析
	 * 
	 * @throws JSONException
	 */
	protected void parseJson() throws JSONException {
		if (data != null) {
			if (data.has("isBinded")) {
				binded = data.getBoolean("isBinded");
			}

			if (data.has("entName")) {
				entName = data.getString("entName");

			}
		}
	}
}
