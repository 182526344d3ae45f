/*
 * Launches an activity with no extras, either plainly or, through the second constructor, for a
 * result.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

/**
 * a launcher with no data
 * 
 * 
 */
public class MutedLauncher extends ActivityLauncher {

	
	public MutedLauncher(Activity activity) {
		super(activity);
	}
	
	public MutedLauncher(Activity activity, int requestCode) {
		super(activity, requestCode);
	}
	
	@Override
	protected void fillIntent(Intent intent) {
	}

}
