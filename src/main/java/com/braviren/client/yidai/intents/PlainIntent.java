/*
 * Adds no extras. One constructor keeps the base launcher's request code, and the other passes a
 * caller-chosen one.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

public class PlainIntent extends ActivityLauncher {

	public PlainIntent(Activity from) {
		super(from);
		
	}

	public PlainIntent(Activity from, int requestCode) {
		super(from, requestCode);
	}

	@Override
	protected void fillIntent(Intent intent) {
		
	}

	
}
