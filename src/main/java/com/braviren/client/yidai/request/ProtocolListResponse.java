/*
 * Parses the protocol array of a reply into AgreementPage items that getItems returns. It sets
 * code L103 with the invalid-JSON message when the payload cannot be read.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.AgreementPage;
import com.braviren.client.yidai.security.AppInfoUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class Description: 获取协议列表反馈信息
 */

public class ProtocolListResponse extends BaseResponse {

	/** 列表协议集合 */
	private List<AgreementPage> items = null;

	/**
	 * Constructs this response.
	 * 
	 * @param responseBody
	 *            The response body in JSON format.
	 */
	public ProtocolListResponse(String responseBody) {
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

	@Override
	protected void handleUnknownError() {
		// Sets the message to the local unknown-error string.
		message = AppInfoUtil.getStringResource(R.string.local_unknown);
	}

	protected void parseJson() throws JSONException {
		// Without a protocol key, items stays null; with an empty array, it becomes an empty list.
		if (data != null && data.has("protocol")) {
			JSONArray jsonArray = data.getJSONArray("protocol");
			if (jsonArray != null) {
				items = new ArrayList<AgreementPage>();
				for (int i = 0; i < jsonArray.length(); i++) {
					// A non-object entry throws, leaving items with the entries parsed so far.
					JSONObject json = jsonArray.getJSONObject(i);
					if (json != null) {
						AgreementPage item = new AgreementPage();
						item.parseJson(json);
						items.add(item);
					}
				}
			}
		}
	}

	/**
	 * @return the items
	 */
	public List<AgreementPage> getItems() {
		// Returns the live list, not a copy.
		return items;
	}
}
