/*
 * Turns the entCodeNames array of the reply into one display string, joining the names with the
 * Chinese enumeration comma 、.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.security.AppInfoUtil;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Class Description: 获取企业码名称反馈信息
 */

public class EntCodeNamesResponse extends BaseResponse {

	/**
	 * Null when the key is missing or the array is empty.
	 */
	private String names = null;

	/**
	 * Constructs this response.
	 * 
	 * @param responseBody
	 *            The response body in JSON format.
	 */
	public EntCodeNamesResponse(String responseBody, String userId) {
		super(responseBody, userId);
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

	public String getNames() {
		return names;
	}

	@Override
	protected void handleUnknownError() {
	}

	/**
	 * Json解析
	 * 
	 * @throws JSONException
	 */
	protected void parseJson() throws JSONException {
		if (data != null) {
			if (data.has("entCodeNames")) {
				JSONArray jsonArray = data.getJSONArray("entCodeNames");
				// An empty array is skipped, so names stays null rather than becoming an empty
				// string.
				if (jsonArray != null && jsonArray.length() > 0) {
					StringBuffer sb = new StringBuffer();
					int len = jsonArray.length();
					for (int i = 0; i < len; i++) {
						sb.append(jsonArray.getString(i));
						sb.append("、");
					}

					names = sb.toString();
					// Cuts the trailing separator: names A and B first give "A、B、", which is
					// trimmed to "A、B".
					names = names.substring(0, names.lastIndexOf("、"));
				}
			}
		}
	}
}
