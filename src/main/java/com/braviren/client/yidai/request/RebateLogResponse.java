/*
 * Turns the rebate-log reply into a list of string maps plus a page count. Parsing runs only when
 * data is non-null. The body argument is not read, because everything comes from data.
 */
package com.braviren.client.yidai.request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * RebateLogResponse
 */
public class RebateLogResponse extends BaseResponse{

	/**
	 * Each entry maps amount, status, time and remark to their string values; getLogs returns this
	 * list itself.
	 */
	List<Map<String, String>> logs = new ArrayList<Map<String, String>>();

	private int pageCount = 0;

	public RebateLogResponse(String responseBody) {
		super(responseBody);
		if(this.data!=null){
			this.parseBody(responseBody);
		}
	}

	protected void parseBody(String body) {

		JSONArray rebateList;

		try {
			rebateList = this.data.getJSONArray("messageList");

			if(rebateList!=null){
				for(int i=0;i<rebateList.length();i++){
					JSONObject temp = (JSONObject) rebateList.getJSONObject(i);

					Map<String, String> log = new HashMap<String, String>();

					log.put("amount", temp.getString("amount"));
					log.put("status", temp.getString("status"));
					log.put("time", temp.getString("time"));
					log.put("remark", temp.getString("remark"));

					logs.add(log);
				}
			}

			if(this.data.has("pageCount")){
				pageCount = (int)data.getInt("pageCount");
			}
		} catch (Exception e) {
			// Any exception, such as a missing messageList or entry key, stops parsing at that
			// point and is only printed. Entries added so far stay, pageCount may stay 0, and code
			// and message are left unchanged.
			e.printStackTrace();
		}

	}
	
	public List<Map<String, String>> getLogs(){
		return logs;
	}

	public int getPageCount(){ return pageCount;}

	@Override
	protected void handleUnknownError() {

	}
}
