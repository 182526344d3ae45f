/*
 * Fills a TransferLoanDetail from the envelope's cd object once the base constructor has parsed
 * it. If that throws JSONException, code becomes L103 and message a local invalid-data text,
 * overriding whatever the server sent. Unknown error codes without a message get a generic local
 * text.
 */
package com.braviren.client.yidai.request;

import org.json.JSONException;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.TransferLoanDetail;
import com.braviren.client.yidai.security.AppInfoUtil;

public class GetTransferDetailResponse extends BaseResponse {
	private TransferLoanDetail transfer = null;

	public GetTransferDetailResponse(String value) {
		super(value);
		if (data != null) {
			try {
				parseTransfer();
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

	public TransferLoanDetail getTransfer() {
		return transfer;
	}

	private void parseTransfer() throws JSONException {
		if (data != null) {
			transfer = new TransferLoanDetail();
			transfer.parseJson(data);
		}
	}
}
