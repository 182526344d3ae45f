/*
 * Holds the parameter list shared by every API request and fills its common fields at
 * construction: an optional token, channel and version data, a device id, a timestamp and the OS
 * name. Subclasses append their own pairs to params in their constructors, name an endpoint
 * through getUrl and turn the raw reply text into a response through newResponse. Callers can also
 * ask for a substitute reply through getFallbackResponse and check whether a request pages with
 * isPaged.
 */
package com.braviren.client.yidai.request;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.braviren.client.yidai.account.DeviceIdProvider;
import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.event.Event;
import com.braviren.client.yidai.security.AppInfoUtil;

public abstract class BaseRequest<T extends BaseResponse> implements Event {
	protected String tag = null;
	protected List<BasicNameValuePair> params;
	private BasicNameValuePair tokenPair = null;
	public BaseRequest() {
		params = new ArrayList<BasicNameValuePair>();
		// The token pair is added only when a token is stored, and it is kept in tokenPair so
		// refreshToken can later remove that exact pair.
		if (!AppInfoUtil.isEmptyOrNull(LoginManager.getInstance().loadToken())) {
			tokenPair = new BasicNameValuePair("token", LoginManager.getInstance().loadToken());
			params.add(tokenPair);
		}
		params.add(new BasicNameValuePair("channel", "02"));
		params.add(new BasicNameValuePair("channelNum",AppInfoUtil.getChannelCode()));
		params.add(new BasicNameValuePair("channelName",AppInfoUtil.getUmengChannel()));
		params.add(new BasicNameValuePair("version",AppInfoUtil.getVersionName()));
		params.add(new BasicNameValuePair("sourceId",DeviceIdProvider.getDeviceId()));
		// The timestamp is taken once, when the request object is built, not when it is sent.
		String _time = String.valueOf(System.currentTimeMillis());
		params.add(new BasicNameValuePair("timestamp", _time));
		params.add(new BasicNameValuePair("os", "android"));
	}

	public BaseRequest(String tag) {
		this();
		this.tag = tag;
	}

	// Replaces the token parameter with the currently stored token, if any.
	public void refreshToken() {
		// When no token is stored, the existing pair, if any, stays in place. Otherwise the old
		// pair is removed and the new one is appended at the end of the list.
		if (!AppInfoUtil.isEmptyOrNull(LoginManager.getInstance().loadToken())) {
			if (tokenPair != null)
				params.remove(tokenPair);
			tokenPair = new BasicNameValuePair("token", LoginManager.getInstance().loadToken());
			params.add(tokenPair);
		}
	}

	public List<BasicNameValuePair> getParams() {
		return params;
	}

	public boolean isPaged() {
		return false;
	}

	/**
	 * Subclasses build this from EnvironmentProvider's base URL plus a fixed path.
	 */
	public abstract String getUrl();

	public abstract T newResponse(String value);

	/**
	 * Returns null unless a subclass supplies a substitute response.
	 */
	public T getFallbackResponse() {
		return null;
	}
}
