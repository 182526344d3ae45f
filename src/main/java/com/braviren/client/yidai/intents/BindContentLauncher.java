/*
 * Starts an activity with one string extra under BIND_CONTENT_KEY.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

public class BindContentLauncher extends ActivityLauncher {
	public static final String BIND_CONTENT_KEY = "INTENT_KEY_BIND_CONTENT";
	
	private String bindContent = null;
	
	public BindContentLauncher(Activity activity, String bindContent) {
		super(activity);
		this.bindContent = bindContent;
	}

	@Override
	protected void fillIntent(Intent intent) {
		// The content is written even when it is null, so the key is present with a null value.
		intent.putExtra(BIND_CONTENT_KEY, this.bindContent);
	}

}
