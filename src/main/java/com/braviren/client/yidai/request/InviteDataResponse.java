/*
 * Copies every top-level key of the inherited data object into a string map that getData returns.
 * The map stays null when the reply has no data.
 */
package com.braviren.client.yidai.request;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;

/**
 * Class Description: 获取邀请数据请求反馈信息
 */

public class InviteDataResponse extends BaseResponse {

	/** 邀请数据 */
	private Map<String, String> values = null;

	/**
	 * Constructs this response.
	 * 
	 */
	public InviteDataResponse(String responseBody) {
		super(responseBody);
		if (data != null) {
			parseData();
		}
	}

	protected void parseData() {
		values = new HashMap<String, String>();
		Iterator<String> iterator = data.keys();

		String k = null;
		String v = null;

		while (iterator.hasNext()) {
			k = iterator.next();
			try {
				v = data.getString(k);
				values.put(k, v);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void handleUnknownError() {
	}

	public Map<String, String> getData() {
		return values;
	}
}
