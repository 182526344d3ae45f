/*
 * Exposes the envelope's cd object as a flat map of strings for replies that need no typed model.
 * values remains null when cd is absent.
 */
package com.braviren.client.yidai.request;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;

public class ParsedMapResponse extends BaseResponse {
	private Map<String, String> values = null;
	public ParsedMapResponse(String value) {
		super(value);
		if (data != null)
			parseValues();
	}

	@Override
	protected void handleUnknownError() {
	}

	// Copies every entry of the data object as a string.
	protected void parseValues() {
		values = new HashMap<String, String>();
		Iterator<String> keys = data.keys();
		while (keys.hasNext()) {
			String name = keys.next();
			try {
				// getString turns numbers, nested objects and arrays into their text form; for
				// example, 3 becomes "3".
				String value = data.getString(name);
				values.put(name, value);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public Map<String, String> getValues() {
		return values;
	}
}
