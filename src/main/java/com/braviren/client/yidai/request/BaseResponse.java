/*
 * Parses the JSON envelope that every server reply shares: ec into code, em into message and the
 * cd object into data, which subclasses read in their own constructors after super returns. An
 * empty reply, or one that fails to parse, is replaced by a bundled string resource that is parsed
 * instead, so code and message are still filled. For error codes without a server message, a local
 * message is looked up, and codes outside the known set go to the subclass hook
 * handleUnknownError. The predicates then classify the result by code.
 */
package com.braviren.client.yidai.request;

import org.json.JSONException;
import org.json.JSONObject;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.event.Event;
import com.braviren.client.yidai.security.AppInfoUtil;

public abstract class BaseResponse implements Event {
	protected String tag = null;
	protected JSONObject data = null;
	protected String code = null;
	protected String message = null;

	public BaseResponse() {
	}

	public BaseResponse(String value) {
		// Null or empty input is swapped for a resource body before parsing, so parseBody never
		// sees an empty string.
		if (AppInfoUtil.isEmptyOrNull(value)) {
			value = AppInfoUtil.getStringResource(R.string.lj_response_is_null);
		}

		try {
			parseBody(value);
		} catch (JSONException e) {
			// Fall back to the local parse-error body
			String temp = AppInfoUtil.getStringResource(R.string.lj_json_parse_error);
			if (temp != null) {
				try {
					parseBody(temp);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			e.printStackTrace();
		}
	}

	public BaseResponse(String value, String tag) {
		this(value);
		this.tag = tag;
	}

	public boolean isSuccess() {
		return AppInfoUtil.isEmptyOrNull(code) ? false : code.equals("M00000");
	}

	public boolean needsLogin() {
		return AppInfoUtil.isEmptyOrNull(code) ? false : (code.equals("M00003")
				|| code.equals("M01005"));
	}

	public boolean isRealNameRequired() {
		return AppInfoUtil.isEmptyOrNull(code) ? false : code.equals("M00012");
	}

	public String getMessage() {
		return message;
	}

	private void parseBody(String value) throws JSONException {
		JSONObject body = new JSONObject(value);

		if (body.has("ec"))
			code = body.getString("ec");
		if (AppInfoUtil.isEmptyOrNull(code))
			code = "L100";
		if (body.has("em"))
			message = body.getString("em");

		// This runs after both ec and em are read, so a message sent by the server always wins
		// over the local one. A missing ec has already become L100, which is not in the table and
		// so reaches handleUnknownError when em is absent.
		if (AppInfoUtil.isEmptyOrNull(code) || !code.equals("M00000")) {
			resolveErrorMessage();
		}
		// cd must be a JSON object here. A non-empty cd of another type makes getJSONObject throw,
		// which sends the constructor to the parse-error body.
		if (body.has("cd") && !AppInfoUtil.isEmptyOrNull(body.getString("cd"))) {
			data = body.getJSONObject("cd");
		}
	}

	/**
	 * Called from within the base constructor, before subclass field initializers run, so
	 * overrides can rely only on base fields such as message.
	 */
	protected abstract void handleUnknownError();

	// Supplies a local message for known error codes when the server sent none.
	private void resolveErrorMessage() {
		if ((AppInfoUtil.isEmptyOrNull(code) || !code.equals("M00000"))
				&& AppInfoUtil.isEmptyOrNull(message)) {
			if (code.equals("MW0000")) {
				message = AppInfoUtil.getStringResource(R.string.server_comm_unknown);
			} else if (code.equals("M00001")) {
				message = AppInfoUtil.getStringResource(R.string.server_comm_invalid_request_msg);
			} else if (code.equals("M00002")) {
				message = AppInfoUtil.getStringResource(R.string.server_comm_miss_param);
			} else if (code.equals("M00003")) {
				message = AppInfoUtil.getStringResource(R.string.server_comm_unlogined);
			} else if (code.equals("M00004")) {
				message = AppInfoUtil.getStringResource(R.string.server_comm_verify_failed);
			} else if (code.equals("M00005")) {
				message = AppInfoUtil.getStringResource(R.string.server_comm_not_json);
			} else if (code.equals("M00006")) {
				message = AppInfoUtil.getStringResource(R.string.server_comm_pic_code_error);
			} else if (code.equals("M00007")) {
				message = AppInfoUtil.getStringResource(R.string.server_comm_phone_code_error);
			} else if (code.equals("M00008")) {
				message = AppInfoUtil.getStringResource(R.string.SERVER_COMM_NEED_TO_RENZHENG);

			} else if (code.equals("M00009")) {
				message = AppInfoUtil.getStringResource(R.string.SERVER_COMM_PAY_PWD_ERROR);
			} else if (code.equals("M00010")) {
				message = AppInfoUtil.getStringResource(R.string.SERVER_COMM_PAY_PWD_LOCKED);
			} else if (code.equals("M00011")) {
				message = AppInfoUtil.getStringResource(R.string.SERVER_COMM_PHONE_TAKEN);
			} else {
				handleUnknownError();
			}
		}
	}
	
	public String getTag() {
		return tag;
	}
}
