/*
 * Wraps the charge query reply. After the base constructor runs, the inherited data object, if
 * present, is parsed into a WithdrawInfo that getCharge returns.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.WithdrawInfo;
import com.braviren.client.yidai.security.AppInfoUtil;

import org.json.JSONException;

/**
 * Class Description: 查询充值信息反馈信息
 */

public class ChargeQueryResponse extends BaseResponse {

	/**
	 * Stays null when the reply carries no data object.
	 */
	private WithdrawInfo charge = null;

	/**
	 * Constructs this response.
	 * 
	 * @param responseBody
	 *            The response body in JSON format.
	 */
	public ChargeQueryResponse(String responseBody, String userId) {
		super(responseBody, userId);
		if (data != null) {
			try {
				parseJson();
			} catch (JSONException e) {
				// A malformed payload marks the response with local code L103 and the invalid-JSON
				// string. charge already holds the new WithdrawInfo when its parsing throws, so it
				// may be only partly filled.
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

	private void parseJson() throws JSONException {
		if (data != null) {
			charge = new WithdrawInfo();
			charge.parseJson(data);
		}
	}

	public WithdrawInfo getCharge() {
		return charge;
	}
}
