/*
 * Starts an activity with a URL and an optional title.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

public class UrlTitleLauncher extends ActivityLauncher {

	public static final String URL_KEY = "URLKey";
	public static final String TITLE_KEY = "TITLE";
	private String url = null;
	private String title = null;
	
	public UrlTitleLauncher(Activity activity, String url) {
		super(activity);
		this.url = url;
	}
	
	public UrlTitleLauncher(Activity activity, String url, String title) {
		super(activity);
		this.url = url;
		this.title = title;
	}
	
	@Override
	protected void fillIntent(Intent intent) {
		intent.putExtra(URL_KEY, this.url);
		// Without a title, for example with the two-argument constructor, TITLE_KEY is left out
		// altogether and not written as null.
		if(title != null)
		{
			intent.putExtra(TITLE_KEY, this.title);
		}
	}

}
