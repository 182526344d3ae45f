/*
 * Reads a page of loans from the envelope's cd object: the paging counters, the server time and an
 * array of LoanProduct entries. Each loan receives the same server time string in its currentTime.
 * Any JSONException while reading switches code to L103 with a local invalid-data message.
 */
package com.braviren.client.yidai.request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.LoanProduct;
import com.braviren.client.yidai.security.AppInfoUtil;

public class GetLoanListResponse extends BaseResponse {
	/**
	 * These defaults stay when cd lacks the matching key: page 1, size 20, and zero records and
	 * pages.
	 */
	private int currentPage = 1;
	private int pageSize = 20;
	private int recordCount = 0;
	private int pageCount = 0;
	public String systemTime = "";

	private List<LoanProduct> loanList = null;

	public GetLoanListResponse(String value) {
		super(value);
		if (data != null) {
			try {
				parseLoanList();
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
		message = AppInfoUtil.getStringResource(R.string.local_unknown);
	}

	protected void parseLoanList() throws JSONException {
		if (data != null) {
			if (data.has("currentPage"))
				currentPage = data.getInt("currentPage");
			if (data.has("pageSize"))
				pageSize = data.getInt("pageSize");
			if (data.has("recordCount"))
				recordCount = data.getInt("recordCount");
			if (data.has("pageCount"))
				pageCount = data.getInt("pageCount");
			// systemTime must be read before the loop, since each loan copies it. If it is absent,
			// every loan gets an empty string.
			if (data.has("systemTime"))
				systemTime = data.getString("systemTime");
			if (data.has("loanList")) {
				JSONArray loanArray = data.getJSONArray("loanList");
				// loanList stays null when cd has no loanList key but becomes an empty list for an
				// empty array. A failure partway through the array leaves the loans already parsed
				// in the list.
				if (loanArray != null) {
					loanList = new ArrayList<LoanProduct>();
					for (int i = 0; i < loanArray.length(); i++) {
						JSONObject json = loanArray.getJSONObject(i);
						if (json != null) {
							LoanProduct loan = new LoanProduct();
							loan.parseJson(json);
							loan.currentTime = systemTime;
							loanList.add(loan);
						}
					}
				}
			}
		}
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getRecordCount() {
		return recordCount;
	}

	public int getPageCount() {
		return pageCount;
	}

	public String getSystemTime() {
		return systemTime;
	}

	public List<LoanProduct> getLoanList() {
		return loanList;
	}
}
