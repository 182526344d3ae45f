/*
 * Launches a screen without extras; fillIntent leaves the given Intent as it is.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

public class NoExtrasIntent extends ActivityLauncher {

	public NoExtrasIntent(Activity from) {
		super(from);
	}

	@Override
	protected void fillIntent(Intent intent) {
		
	}

	
}
