/*
 * Fills a ProfileInfo from the envelope's cd object after base parsing. A JSONException there
 * resets code to L103 with a local invalid-data message, and person may then be partly filled.
 */
package com.braviren.client.yidai.request;

import org.json.JSONException;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.ProfileInfo;
import com.braviren.client.yidai.security.AppInfoUtil;

public class GetPersonMainResponse extends BaseResponse {
	private ProfileInfo person = null;

	public GetPersonMainResponse(String value) {
		super(value);
		if (data != null) {
			try {
				parsePerson();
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

	public ProfileInfo getPerson() {
		return person;
	}

	private void parsePerson() throws JSONException {
		if (data != null) {
			person = new ProfileInfo();
			person.parseJson(data);
		}
	}
}
