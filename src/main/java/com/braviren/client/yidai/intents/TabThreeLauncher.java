/*
 * Opens the tab screen at TAB_FOURTH, after the base force-load and clear-top handling. create
 * returns this class for index 3.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

public class TabThreeLauncher extends TabLauncher {
	
	public TabThreeLauncher(Activity activity, boolean forceLoad, boolean clearTop){
		super(activity, forceLoad, clearTop);
	}
	
	@Override
	protected void fillIntent(Intent intent) {
		super.fillIntent(intent);
		intent.putExtra(KEY_INDEX, TAB_FOURTH);
	}

}
