/*
 * Turns a successful envelope's cd object into a LoanDetail and adds isForbidden for code M08001.
 * If LoanDetail.parseJson throws, code becomes L103 with a local message about invalid cd, so
 * callers see a failure even when the server reported success.
 */
package com.braviren.client.yidai.request;

import org.json.JSONException;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.LoanDetail;
import com.braviren.client.yidai.security.AppInfoUtil;

public class GetLoanDetailForInvestResponse extends BaseResponse {
	private LoanDetail detail = null;

	public GetLoanDetailForInvestResponse(String value) {
		super(value);
		if (data != null) {
			try {
				parseDetail();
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

	public LoanDetail getDetail() {
		return detail;
	}

	/**
	 * M08001 is not in the base message table, so when em is absent its message comes from
	 * handleUnknownError.
	 */
	public boolean isForbidden() {
		return AppInfoUtil.isEmptyOrNull(code) ? false : code
				.equals("M08001");
	}

	private void parseDetail() throws JSONException {
		if (data != null) {
			detail = new LoanDetail();
			detail.parseJson(data);
		}
	}
}
