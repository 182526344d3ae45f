/*
 * Opens the tab screen at TAB_SECOND and adds which inner tab to show first. TabLauncher.create
 * builds this class for index 1 with the inner tab at its default.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

public class DefaultTabLauncher extends TabLauncher {
	public static final int TAB_ZERO = 0;
	public static final int TAB_ONE = 1;
	
	public static final String DEFAULT_TAB_KEY = "KEY_INDEX_OF_DEFAULT_TAB";
	
	private int defaultTab = 0;
	
	public DefaultTabLauncher(Activity activity, boolean forceLoad, boolean clearTop){
		super(activity, forceLoad, clearTop);
		// The inner tab defaults to TAB_ZERO. The four-argument constructor overrides it
		// afterwards.
		this.defaultTab = DefaultTabLauncher.TAB_ZERO;
	}
	
	public DefaultTabLauncher(Activity activity, boolean forceLoad, boolean clearTop, int defaultTab){
		this(activity, forceLoad, clearTop);
		this.defaultTab = defaultTab;
	}
	
	@Override
	protected void fillIntent(Intent intent) {
		// The base extras come first, then the tab index and the inner tab are added.
		super.fillIntent(intent);
		intent.putExtra(KEY_INDEX, TAB_SECOND);
		intent.putExtra(DefaultTabLauncher.DEFAULT_TAB_KEY, this.defaultTab);
	}

}
