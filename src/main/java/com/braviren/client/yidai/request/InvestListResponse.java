/*
 * Parses one page of the investment list: the optional recordCount and pageCount, then each object
 * in the datas array into an InvestRecord. The list type comes from the request, not the reply.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.InvestRecord;
import com.braviren.client.yidai.security.AppInfoUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class Description: 获取出借概览列表请求反馈信息
 */

public class InvestListResponse extends BaseResponse {

	/** 出借记录集合 */
	private List<InvestRecord> records = null;
	/** 列表类型 */
	private String type = "";
	/** 记录总数 */
	private int recordCount = 0;
	/** 页数 */
	private int pageCount = 0;

	/**
	 * Constructs this response.
	 * @param responseBody
	 * @param type 列表类型
	 */
	public InvestListResponse(String responseBody, String type) {
		super(responseBody);
		// type is set before parsing, so it is available even when the reply has no data.
		this.type = type;
		if (data != null) {
			try {
				parseJson();
			} catch (JSONException e) {
				// Fields read before the failing key keep their values, so a bad pageCount still
				// leaves recordCount set.
				code = "L103";
				message = AppInfoUtil
						.getStringResource(R.string.local_json_cd_invalid);
				e.printStackTrace();
			}
		}
	}

	public String getType() {
		return type;
	}

	@Override
	protected void handleUnknownError() {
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
				// records is null when datas is missing and an empty list when datas is empty, so
				// callers see both cases.
				if (jsonArray != null) {
					records = new ArrayList<InvestRecord>();
					for (int i = 0; i < jsonArray.length(); i++) {
						// This local data shadows the inherited field only inside the loop.
						// getJSONObject throws on a non-object entry, which ends the parse with
						// L103.
						JSONObject data = jsonArray.getJSONObject(i);
						if (data != null) {
							InvestRecord item = new InvestRecord();
							item.parseJson(data);
							records.add(item);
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

	public List<InvestRecord> getRecords() {
		return records;
	}
}
