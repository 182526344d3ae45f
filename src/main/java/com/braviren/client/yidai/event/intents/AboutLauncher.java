package com.braviren.client.yidai.event.intents;

import android.app.Activity;

/**
 * Opens the About page (AboutListener takes it as an EmptyLauncher).
 */
public class AboutLauncher extends EmptyLauncher {

	public AboutLauncher(Activity activity) {
		super(activity);
	}

}
