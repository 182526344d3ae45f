/*
 * One account trade entry loaded from JSON. updateFromJson does nothing on null and overwrites
 * only fields whose keys exist. Missing keys keep the defaults: id 0, type 0 and empty strings.
 */
package com.braviren.client.yidai.loan;

import org.json.JSONException;
import org.json.JSONObject;

public class TradeRecord {

	public long tradeId = 0;
	public int type = 0;
	public String typeName = "";
	public String amount = "";
	public String tradeTime = "";
	public String tradeComment = "";

	public void updateFromJson(JSONObject json) throws JSONException {
		if (json == null) {
			return;
		}

		if (json.has("id")) {
			// The "id" key fills tradeId; getLong also accepts numeric strings, and any other
			// value throws JSONException.
			tradeId = json.getLong("id");
		}

		if (json.has("type")) {
			type = json.getInt("type");
		}

		if (json.has("typeName")) {
			typeName = json.getString("typeName");
		}

		if (json.has("amount")) {
			amount = json.getString("amount");
		}

		if (json.has("tradeTime")) {
			tradeTime = json.getString("tradeTime");
		}

		if (json.has("tradeComment")) {
			tradeComment = json.getString("tradeComment");
		}
	}

}
