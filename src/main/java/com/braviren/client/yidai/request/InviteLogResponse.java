/*
 * Parses the invite log reply into a list of maps holding each entry's nickName and time, plus the
 * page count.
 */
package com.braviren.client.yidai.request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class Description: 获取邀请记录反馈信息
 */

public class InviteLogResponse extends BaseResponse {

	/** 页数 */
	private int pageCount = 0;
	/**
	 * Starts empty and is never reassigned, so getMessages never returns null.
	 */
	List<Map<String, String>> messages = new ArrayList<Map<String, String>>();

	public InviteLogResponse(String responseBody) {
		super(responseBody);
		if (data != null) {
			parseBody(responseBody);
		}
	}

	protected void parseBody(String responseBody) {
		try {
			// A missing messageList throws here and is caught below, so pageCount is then left at
			// zero.
			JSONArray arr = data.getJSONArray("messageList");

			if (arr != null) {
				int count = arr.length();
				JSONObject o = null;
				for (int i = 0; i < count; i++) {
					o = arr.getJSONObject(i);
					Map<String, String> m = new HashMap<String, String>();
					// An entry lacking nickName or time aborts the loop. Entries already added
					// stay, and pageCount is not read.
					m.put("nickName", o.getString("nickName"));
					m.put("time", o.getString("time"));

					messages.add(m);
				}
			}
			if (data.has("pageCount")) {
				pageCount = data.getInt("pageCount");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void handleUnknownError() {
	}

	public List<Map<String, String>> getMessages() {
		return messages;
	}

	public int getPageCount() {
		return pageCount;
	}
}
