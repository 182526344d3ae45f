/*
 * Reads the invest reply after the base class has parsed the body. investUnit, errorCount and
 * payNum are copied from data when present, and any JSONException turns the result into local code
 * L103 with the invalid-JSON message. handleUnknownError maps the M02 codes to their string
 * resources. The is-predicates let callers branch on specific codes.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.security.AppInfoUtil;

import org.json.JSONException;

/**
 * 类InvestResponse
 * 理财投标接口返回数据
 */
public class InvestResponse extends BaseResponse {

	/**
	 * All three stay 0 when data is null or the key is absent.
	 */
	private int investUnit = 0;
	private int errorCount = 0;
	private int payNum = 0;

	public InvestResponse(String responseBody) {
		super(responseBody);
		if (this.data != null) {
			try {
				if (data.has("investUnit")) {
					investUnit = data.getInt("investUnit");
				}

				if (data.has("errorCount")) {
					errorCount = data.getInt("errorCount");
				}

				if (data.has("payNum")) {
					payNum = data.getInt("payNum");
				}
			} catch (JSONException e) {
				code = "L103";
				message = AppInfoUtil.getStringResource(R.string.local_json_cd_invalid);
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void handleUnknownError() {
		// Codes M02001 to M02007 each pick their own resource; for example, M02005 gives
		// SERVER_VEST_NO_ENOUGH_MONEY. Any other code falls back to local_unknown. code.equals is
		// called directly, so this hook relies on code being non-null.
		if (code.equals("M02001")) {
			message = AppInfoUtil.getStringResource(R.string.SERVER_VEST_COPIES_INVALID);
		} else if (code.equals("M02002")) {
			message = AppInfoUtil.getStringResource(R.string.SERVER_VEST_TENDER_OVER);
		} else if (code.equals("M02003")) {
			message = AppInfoUtil.getStringResource(R.string.SERVER_VEST_COUNT_EXCEED);
		} else if (code.equals("M02004")) {
			message = AppInfoUtil.getStringResource(R.string.SERVER_VEST_NO_ENOUGH_TENDER);
		} else if (code.equals("M02005")) {
			message = AppInfoUtil.getStringResource(R.string.SERVER_VEST_NO_ENOUGH_MONEY);
		} else if (code.equals("M02006")) {
			message = AppInfoUtil.getStringResource(R.string.SERVER_VEST_LOAN_NOT_STARTED);
		} else if (code.equals("M02007")) {
			message = AppInfoUtil.getStringResource(R.string.SERVER_VEST_LOAN_OVER);
		}
		else {
			message = AppInfoUtil.getStringResource(R.string.local_unknown);
		}

	}

	public boolean isPayPasswordError() {

		// An empty or null code yields false instead of throwing; the other code predicates use
		// the same guard.
		return AppInfoUtil.isEmptyOrNull(code) ? false : code.equals("M00009");

	}

	public boolean isNoEnoughMoney() {
		return AppInfoUtil.isEmptyOrNull(code) ? false : code.equals("M02005");
	}

	public int getInvestUnit() {
		return investUnit;
	}

	public boolean isRiskControlBlocked() {
		return AppInfoUtil.isEmptyOrNull(code) ? false : code.equals("M08001");
	}

	public int getErrorCount() {
		return errorCount;
	}

	public int getPayNum() {
		return payNum;
	}
}
