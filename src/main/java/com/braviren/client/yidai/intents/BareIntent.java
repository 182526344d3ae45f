/*
 * Launches a screen with no extras: fillIntent leaves the given Intent untouched.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

public class BareIntent extends ActivityLauncher {

	public BareIntent(Activity from) {
		super(from);
	}

	@Override
	protected void fillIntent(Intent intent) {
		
	}

	
}
