/*
 * Reads bankName and cardNo from the envelope's cd object. If a key is missing, the exception is
 * logged, with bankName possibly set and cardNo left null.
 */
package com.braviren.client.yidai.request;

import android.util.Log;

public class GetVBankInfoResponse extends BaseResponse {
	private static final String TAG = "GetVBankInfoResponse";
	private String bankName;
	private String cardNo;

	public GetVBankInfoResponse(String value) {
		super(value);
		try {
			if (data != null) {
				bankName = data.getString("bankName");
				cardNo = data.getString("cardNo");
			}
		} catch (Throwable th) {
			Log.e(TAG, th.getMessage());
		}
	}

	public String getBankName() {
		return bankName;
	}
	
	public String getCardNo(){
		return cardNo;
	}

	@Override
	protected void handleUnknownError() {

	}
}
