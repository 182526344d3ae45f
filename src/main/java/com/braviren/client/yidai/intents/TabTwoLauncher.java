/*
 * Opens the tab screen at TAB_THIRD, after the base force-load and clear-top handling. create
 * returns this class for index 2.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

public class TabTwoLauncher extends TabLauncher {
	
	public TabTwoLauncher(Activity activity, boolean forceLoad, boolean clearTop){
		super(activity, forceLoad, clearTop);
	}
	
	@Override
	protected void fillIntent(Intent intent) {
		super.fillIntent(intent);
		intent.putExtra(KEY_INDEX, TAB_THIRD);
	}

}
