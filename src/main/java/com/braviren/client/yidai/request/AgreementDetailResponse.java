/*
 * Parses the agreement-detail reply into a NamedAgreementPage after the base class has read the
 * body. A JSONException during parsing switches the response to local code L103 with the
 * invalid-JSON message.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.NamedAgreementPage;
import com.braviren.client.yidai.security.AppInfoUtil;

import org.json.JSONException;

/**
 * 类AgreementDetailResponse
 */
public class AgreementDetailResponse extends BaseResponse {
	/**
	 * Stays null when the inherited data object is null, so callers of getNotice must check for
	 * null.
	 */
	private NamedAgreementPage notice = null;

	public AgreementDetailResponse(String responseBody) {
		super(responseBody);
		if (this.data != null) {
			try {
				this.parseNotice();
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

	/**
	 * Only keys present in data are copied, so absent ones leave the page fields at their
	 * defaults; the content value is stored in agreementName.
	 */
	private void parseNotice() throws JSONException {
		if (data != null) {
			notice = new NamedAgreementPage();
			if (data.has("id")) {
				notice.id = data.getLong("id");
			}
			if (data.has("title")) {
				notice.title = data.getString("title");
			}
			if (data.has("createTime")) {
				notice.createTime = data.getString("createTime");
			}
			if (data.has("content")) {
				notice.agreementName = data.getString("content");
			}

		}
	}

	public NamedAgreementPage getNotice() {
		return notice;
	}

}
