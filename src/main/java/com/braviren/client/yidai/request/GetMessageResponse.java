/*
 * Parses message replies whose shape depends on the request type and stores the outcome in one
 * untyped result: a count string, a list of string maps, or a single string map. The base
 * constructor parses the envelope first, then the mode is set and parseResult runs. Callers must
 * cast getResult according to the type they requested.
 */
package com.braviren.client.yidai.request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMessageResponse extends BaseResponse {
	private int mode;
	private Object result;

	public GetMessageResponse(String value, int type) {
		super(value);
		// mode can only be set after super returns, so the type-specific parsing runs here rather
		// than from a hook called by the base constructor.
		mode = type;
		parseResult(value);
	}

	// Parses the data according to the request type (0 unread count, 1 list, 2 detail).
	protected void parseResult(String value) {
		try {
			switch (mode) {
			case 0:
				parseCount(value);
				break;
			case 1:
				parseMessageList(value);
				break;
			case 2:
				parseMessageDetail(value);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void parseCount(String value) throws JSONException {
		if (value != null && data != null) {
			boolean isFlag = data.has("msgNotRCCount");
			if (isFlag) {
				// The cast needs msgNotRCCount to be a JSON string; a number makes it throw
				// ClassCastException, which parseResult catches.
				result = (String) data.get("msgNotRCCount");
			}
		}
	}

	private void parseMessageList(String value) throws JSONException {
		List<Map<String, String>> dataList = null;
		if (value != null && data != null) {

			// getJSONArray throws when messageList is missing, so result stays null. Each entry's
			// values are copied as strings; for example, {"id":5} gives the map entry id -> "5".
			JSONArray json = data.getJSONArray("messageList");
			if (json != null) {
				int size = json.length();
				dataList = new ArrayList<Map<String, String>>();
				for (int i = 0; i < size; i++) {
					JSONObject temp = json.getJSONObject(i);
					Map<String, String> map = new HashMap<String, String>();
					Iterator<String> it = temp.keys();
					while (it.hasNext()) {
						String param = (String) it.next();
						try {
							map.put(param, temp.getString(param));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					dataList.add(map);
				}
				result = dataList;
			}
		}
	}

	private void parseMessageDetail(String value) throws JSONException {
		if (value != null && data != null) {
			Map<String, String> values = new HashMap<String, String>();
			if (data.has("msgNotRCCount")) {
				values.put("count", data.getString("msgNotRCCount"));
			}
			if (data.has("MessageText")) {
				// This replaces the shared data field with the nested MessageText object, so later
				// reads of data see only that object. The unread count, if present, was already
				// stored under the key count before the swap.
				data = data.getJSONObject("MessageText");
				if (data == null)
					return;

				Iterator<String> names = data.keys();
				while (names.hasNext()) {
					String name = names.next();
					try {
						String tempValue = data.getString(name);
						values.put(name, tempValue);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			result = values;
		}
	}

	@Override
	protected void handleUnknownError() {
	}

	public Object getResult() {
		return result;
	}
}
