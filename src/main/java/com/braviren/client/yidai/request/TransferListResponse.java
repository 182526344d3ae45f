/*
 * Parses one page of the transfer list: the optional recordCount and pageCount, then each object
 * in datas copied into a string map keyed by its JSON keys, so callers read fields by name. The
 * list type is the request's int, stored before parsing.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.security.AppInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class Description: 获取转让概览列表请求反馈信息
 */

public class TransferListResponse extends BaseResponse {

	/** 转让记录集合 */
	private List<Map<String, String>> records = null;
	/** 列表类型 */
	private int type = -1;
	/** 记录总数 */
	private int recordCount = 0;
	/** 页数 */
	private int pageCount = 0;

	/**
	 * Constructs this response.
	 * 
	 * @param responseBody
	 * @param type
	 *            列表类型
	 */
	public TransferListResponse(String responseBody, int type) {
		super(responseBody);
		// Stored before parsing, so getType works even when data is absent or malformed.
		this.type = type;
		if (data != null) {
			try {
				parseJson();
			} catch (JSONException e) {
				code = "L103";
				message = AppInfoUtil.getStringResource(R.string.local_json_cd_invalid);
				e.printStackTrace();
			}
		}
	}

	public int getType() {
		return type;
	}

	@Override
	protected void handleUnknownError() {
		// Sets the message to the local unknown-error string.
		message = AppInfoUtil.getStringResource(R.string.local_unknown);
	}

	/**
	 * Json解析
	 * 
	 * @throws JSONException
	 */
	protected void parseJson() throws JSONException {
		if (data != null) {
			if (data.has("recordCount")) {
				recordCount = data.getInt("recordCount");
			}
			if (data.has("pageCount")) {
				pageCount = data.getInt("pageCount");
			}
			if (data.has("datas")) {
				JSONArray jsonArray = data.getJSONArray("datas");
				// records is null without datas and an empty list for an empty array.
				if (jsonArray != null) {
					records = new ArrayList<Map<String, String>>();
					for (int i = 0; i < jsonArray.length(); i++) {
						// A non-object entry throws and ends the parse with L103, keeping the maps
						// already added.
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						if (jsonObject != null) {
							Map<String, String> map = new HashMap<String, String>();
							Iterator<String> it = jsonObject.keys();
							while (it.hasNext()) {
								String key = it.next();
								try {
									map.put(key, jsonObject.getString(key));
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							records.add(map);
						}
					}
				}
			}
		}
	}

	public int getRecordCount() {
		return recordCount;
	}

	public int getPageCount() {
		return pageCount;
	}

	public List<Map<String, String>> getRecords() {
		return records;
	}
}
