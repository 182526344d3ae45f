package com.braviren.client.yidai.pinshangneed.ernie;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.request.BaseResponse;
import com.braviren.client.yidai.security.AppInfoUtil;

import org.json.JSONException;

public class ErnieMoneyResult extends BaseResponse {
	/**
	 * 0 means a prize, anything else means none; it stays 1 unless tranAmt parses to a positive
	 * number.
	 */
	private int resultCode = 1;
	private String amount = "";
	private String tipMessage = "";
	private String cash = "";

	public ErnieMoneyResult(String json) {
		super(json);
		if (data != null) {
			try {
				parsePrize();
			} catch (JSONException e) {
				// L103 marks a response whose data could not be read as JSON.
				this.code = "L103";
				this.message = AppInfoUtil.getStringResource(R.string.local_json_cd_invalid);
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void handleUnknownError() {
		this.message = AppInfoUtil.getStringResource(R.string.local_unknown);
	}

	protected void parsePrize() throws JSONException {
		if (data != null) {
			if (data.has("cash")) {
				cash = data.getString("cash");
			}
			if (data.has("tranAmt")) {
				amount = data.getString("tranAmt");
				try {
					// "5" gives a prize, while "0.00" gives none; unparsable text keeps the
					// earlier resultCode.
					if (Double.valueOf(amount) > 0) {
						resultCode = 0;
					} else {
						resultCode = 1;
					}
				} catch (Exception e) {
				}
			} else {
				resultCode = 1;
			}
			if(data.has("msg")){
				tipMessage = data.getString("msg");
			}
		}
	}

	public boolean hasPrize() {
		return resultCode == 0;
	}

	public String getAmount() {
		return amount;
	}

	/**
	 * result doesn't have money
	 */
	public String getTipMessage() {
		return tipMessage;
	}

	public String getCash() {
		return cash;
	}
}
