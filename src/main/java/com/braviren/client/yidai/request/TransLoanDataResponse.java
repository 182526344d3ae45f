/*
 * Parses the transfer-loan reply by passing the whole data object to TransferDetail.parseJson. A
 * JSONException from that parse switches the response to local code L103 with the invalid-JSON
 * message.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.TransferDetail;
import com.braviren.client.yidai.security.AppInfoUtil;

import org.json.JSONException;

public class TransLoanDataResponse extends BaseResponse {

	/**
	 * Null when data is null. If parseJson throws, this still holds the TransferDetail, filled
	 * only as far as parseJson got.
	 */
	private TransferDetail transLoanInfo;

	public TransLoanDataResponse(String responseBody) {
		super(responseBody);
		if (this.data != null) {
			try {
				this.parseTransLoanInfo();
			} catch (JSONException e) {
				code = "L103";
				message = AppInfoUtil.getStringResource(R.string.local_json_cd_invalid);
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void handleUnknownError() {
		message = AppInfoUtil.getStringResource(R.string.local_unknown);
	}

	private void parseTransLoanInfo() throws JSONException {
		if (data != null) {
			transLoanInfo = new TransferDetail();
			transLoanInfo.parseJson(data);
		}
	}

	public TransferDetail getTransferDetail() {
		return transLoanInfo;
	}
}
