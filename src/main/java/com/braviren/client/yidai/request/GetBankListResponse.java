/*
 * Parses a bank list reply without the base envelope parsing: it reads ec and em, then treats cd
 * as an array of objects with bankName and bankId. Each bank becomes a TextItem with the name as
 * hint and the id as text.
 */
package com.braviren.client.yidai.request;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.braviren.client.yidai.loan.TextItem;

public class GetBankListResponse extends BaseResponse {
	private static final String TAG = "GetSubBankInfoResponse";
	private List<TextItem> bankList = null;

	@Override
	protected void handleUnknownError() {

	}

	/**
	 * Only the implicit no-argument base constructor runs, so no default code or local error
	 * message is set. Any failure is logged and leaves bankList null, with code and message
	 * holding whatever was read before it.
	 */
	public GetBankListResponse(String value) {
		try {
			if (value != null && !"".equals(value)) {
				JSONObject json = new JSONObject(value);
				if (json.has("ec")) {
					code = json.getString("ec");
				}

				if (json.has("em")) {
					message = json.getString("em");
				}
				JSONArray banks = json.getJSONArray("cd");
				bankList = parseBanks(banks);
			}
		} catch (Throwable th) {
			Log.e(TAG, th.getMessage());
		}
	}

	private List<TextItem> parseBanks(JSONArray array) throws JSONException {
		List<TextItem> banks = new ArrayList<TextItem>();
		// An empty array yields an empty list rather than null.
		if (array != null && array.length() != 0) {
			int size = array.length();
			for (int i = 0; i < size; i++) {
				JSONObject json = array.getJSONObject(i);
				if (json != null) {
					String bankName = json.getString("bankName");
					String bankId = json.getString("bankId");
					TextItem bankInfo = new TextItem();
					bankInfo.setHint(bankName);//银行名称
					bankInfo.setText(bankId);//银行ID
					banks.add(bankInfo);
				}
			}
		}

		return banks;
	}

	public List<TextItem> getBankList() {
		return bankList;
	}
}
