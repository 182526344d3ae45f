/*
 * Starts an activity with a URL string under URL_KEY.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

public class UrlLauncher extends ActivityLauncher {

	/**
	 * This key is different from UrlTitleLauncher.URL_KEY, so each receiver must read the key of
	 * the launcher that started it.
	 */
	public static final String URL_KEY = "KeyURL";
	private String url = null;
	
	public UrlLauncher(Activity activity, String url) {
		super(activity);
		this.url = url;
	}
	@Override
	protected void fillIntent(Intent intent) {
		intent.putExtra(URL_KEY, this.url);
	}

}
