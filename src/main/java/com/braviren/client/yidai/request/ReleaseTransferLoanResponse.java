/*
 * Result of releasing a transfer: reads the error count and pay number from data, maps the
 * server's transfer error codes to localized messages, and offers checks for a wrong pay password
 * and for too little money.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.security.AppInfoUtil;

import org.json.JSONException;

public class ReleaseTransferLoanResponse extends BaseResponse {

	/**
	 * Both counts default to 0 when their key is absent or data is null.
	 */
	private int errorCount = 0;
	private int payNum = 0;
	
	public ReleaseTransferLoanResponse(String resposeStr) {
		super(resposeStr);
		if (data != null) {
			try {
				if(data.has("errorCount")){
					errorCount = data.getInt("errorCount");
				}
				if(data.has("payNum")){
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
		// Codes M02001 to M02007 each pick their own message; any other code falls back to the
		// generic unknown-error message.
		if (code.equals("M02001")) {
			message = AppInfoUtil
					.getStringResource(R.string.SERVER_VEST_COPIES_INVALID);
		} else if (code.equals("M02002")) {
			message = AppInfoUtil
					.getStringResource(R.string.SERVER_VEST_TENDER_OVER);
		} else if (code.equals("M02003")) {
			message = AppInfoUtil
					.getStringResource(R.string.SERVER_VEST_COUNT_EXCEED);
		} else if (code.equals("M02004")) {
			message = AppInfoUtil
					.getStringResource(R.string.SERVER_VEST_NO_ENOUGH_TENDER);
		} else if (code.equals("M02005")) {
			message = AppInfoUtil
					.getStringResource(R.string.SERVER_VEST_NO_ENOUGH_MONEY);
		} else if (code.equals("M02006")) {
			message = AppInfoUtil
					.getStringResource(R.string.SERVER_VEST_LOAN_NOT_STARTED);
		} else if (code.equals("M02007")) {
			message = AppInfoUtil
					.getStringResource(R.string.SERVER_VEST_LOAN_OVER);
		} else {
			message = AppInfoUtil.getStringResource(R.string.local_unknown);
		}
	}

	public boolean isPayPasswordError() {
		// A null or empty code gives false; otherwise only "M00009" gives true.
		return (AppInfoUtil.isEmptyOrNull(code))?false:code.equals("M00009");
	}
	
	public boolean isInsufficientMoney(){
		// Matches "M02005", the same code mapped to the not-enough-money message above.
		return (AppInfoUtil.isEmptyOrNull(code))?false:code.equals("M02005");
	}
	
	public int getErrorCount(){
		return errorCount;
	}
	
	public int getPayNum(){
		return payNum;
	}
}
