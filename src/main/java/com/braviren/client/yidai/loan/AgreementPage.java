/*
 * Describes an agreement document that opens either natively or as a web page, and is either
 * filled from server JSON or built by static factories. parseJson overwrites only the fields whose
 * keys are present, so defaults survive partial input: id 0, null strings and native opening. The
 * three factories each set a fixed title, force web opening and build the URL from the
 * environment's base URL. Two of them also append an id and the token loaded at call time, so the
 * URL carries whichever token is stored when the factory runs. fillIntent and fillBundle write
 * nothing.
 */
package com.braviren.client.yidai.loan;

import android.content.Intent;
import android.os.Bundle;

import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class AgreementPage implements ExtraConvertible {

	// @formatter:off
	public final static int OPEN_TYPE_NATIVE = 1101;
	public final static int OPEN_TYPE_WEB = 1102;
	// @formatter:on

	public long id = 0;
	public String title = null;
	public String createTime = null;
	public String url = null;
	/**
	 * Native by default; parseJson stores whatever integer the server sends, which need not match
	 * either constant.
	 */
	public int openType = OPEN_TYPE_NATIVE;

	@Override
	public void fillIntent(Intent intent) {
	}

	@Override
	public void fillBundle(Bundle extras) {
	}

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		if (json.has("id")) {
			id = json.getLong("id");
		}

		if (json.has("title")) {
			title = json.getString("title");
		}

		if (json.has("createTime")) {
			createTime = json.getString("createTime");
		}

		if (json.has("openType")) {
			// getInt also converts numeric strings; any other value throws JSONException, and url
			// is then left unparsed.
			openType = json.getInt("openType");
		}

		if (json.has("url")) {
			url = json.getString("url");
		}
	}

	public static AgreementPage createTransProtocol(String transId) {
		AgreementPage result = new AgreementPage();

		result.title = "个人债权转让交易协议";
		result.openType = OPEN_TYPE_WEB;

		StringBuilder sb = new StringBuilder();
		// With base URL B and transId "42", the result is B +
		// "/transfer/transProtocol?transId=42&token=" followed by the stored token.
		sb.append(EnvironmentProvider.get().getBaseUrl()).append("/transfer/transProtocol")
				.append("?transId=").append(transId).append("&token=")
				.append(LoginManager.getInstance().loadToken());

		result.url = sb.toString();
		return result;
	}

	public static AgreementPage createPreTransProtocol(String investId) {
		AgreementPage result = new AgreementPage();

		result.title = "个人债权转让交易协议";
		result.openType = OPEN_TYPE_WEB;

		StringBuilder sb = new StringBuilder();
		// Same layout as the transaction protocol, but with a different path and an investId
		// parameter in place of transId.
		sb.append(EnvironmentProvider.get().getBaseUrl()).append("/transfer/preTransProtocol")
				.append("?investId=").append(investId).append("&token=")
				.append(LoginManager.getInstance().loadToken());

		result.url = sb.toString();
		return result;
	}

	public static AgreementPage createTransRule() {
		AgreementPage result = new AgreementPage();

		result.title = "个人债权转让交易规则";
		result.openType = OPEN_TYPE_WEB;

		StringBuilder sb = new StringBuilder();
		// Takes no parameters and no token: only the base URL plus the fixed path.
		sb.append(EnvironmentProvider.get().getBaseUrl()).append("/transfer/transRule");

		result.url = sb.toString();
		return result;
	}
}
