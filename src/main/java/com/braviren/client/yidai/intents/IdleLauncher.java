/*
 * Starts an activity with no extras, because fillIntent is empty.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

/**
 * launch an activity but do nothing.
 *
 */
public class IdleLauncher extends ActivityLauncher {

	public IdleLauncher(Activity activity) {
		super(activity);
	}

	@Override
	protected void fillIntent(Intent intent) {
	}

}
