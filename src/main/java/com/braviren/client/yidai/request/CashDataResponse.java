/*
 * Copies every top-level entry of the parent's data object into a string map keyed by field name.
 */
package com.braviren.client.yidai.request;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;

public class CashDataResponse extends BaseResponse {

	private static final String TAG = "CashDataResponse";
	private Map<String,String> cashData = null;

	/**
	 * 构造函数
	 */
	public CashDataResponse(String json) {
		super(json);
		if (data != null) {
			parseCashData();
		}
	}

	
	/**
	 * A key whose value getString cannot read is skipped after its stack trace is printed, so the
	 * map may hold fewer entries than data has. When data is null this is never called and the map
	 * stays null.
	 */
	protected void parseCashData(){
		cashData = new HashMap<String, String>();
		Iterator<String> keys =  data.keys();
		while(keys.hasNext()){
			String key = keys.next();
			try {
				String value = data.getString(key);
				cashData.put(key, value);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}

	@Override
	protected void handleUnknownError() {
		
	}
	
	public Map<String,String> getCashData(){
		return cashData;
	}
}
