/*
 * Launches an activity with no extras. It builds on AccountInfoLauncher and replaces that class's
 * fillIntent with an empty body.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

/**
 * a launcher with no data
 * 
 * 
 */
public class BareLauncher extends com.braviren.client.yidai.event.intents.AccountInfoLauncher {

	public BareLauncher(Activity activity) {
		super(activity);
	}

	@Override
	protected void fillIntent(Intent intent) {
	}

}
