package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

/**
 * a launcher that does nth but launch the activity. 
 *
 */
public class InertLauncher extends ActivityLauncher {

	public InertLauncher(Activity activity) {
		super(activity);
	}

	/**
	 * No extras and no request code, so launch calls startActivity.
	 */
	@Override
	protected void fillIntent(Intent intent) {
	}

}
