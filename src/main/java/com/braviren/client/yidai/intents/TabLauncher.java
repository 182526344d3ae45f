/*
 * Base class for launchers that open the tab screen. fillIntent optionally sets clear-top and
 * always writes FORCE_LOAD_KEY. Each subclass calls it first and then writes KEY_INDEX. create
 * picks the subclass whose index matches, so create(2, ...) returns a TabTwoLauncher that writes
 * KEY_INDEX = TAB_THIRD.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

public abstract class TabLauncher extends ActivityLauncher {	
	public static final int TAB_HOME = 0;
	public static final int TAB_SECOND = 1;
	public static final int TAB_THIRD = 2;
	public static final int TAB_FOURTH = 3;
	
	public static final String KEY_INDEX = "KEY_INDEX";
	public static final String FORCE_LOAD_KEY = "KEY_FORECE_LOAD_DATA";
	
	protected boolean forceLoad = false;
	protected boolean clearTop = false;
	/**
	 * launch a tab, optionally clearing the activities above it.
	 * @param activity
	 */
	protected TabLauncher(Activity activity, boolean forceLoad, boolean clearTop){
		super(activity);
		this.forceLoad = forceLoad;
		this.clearTop = clearTop;
	}
	
	@Override
	protected void fillIntent(Intent intent) {
		// setFlags replaces any flags already on the intent instead of adding to them.
		if (this.clearTop)
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(FORCE_LOAD_KEY, this.forceLoad);
	}

	public static TabLauncher create(int index, Activity activity, boolean forceLoad, boolean clearTop) {
		TabLauncher launcher = null;
		switch (index) {
		case TAB_HOME:
			launcher = new HitLoanLauncher(activity, forceLoad, clearTop);
			break;
		case TAB_SECOND:
			launcher = new DefaultTabLauncher(activity, forceLoad, clearTop);
			break;
		case TAB_THIRD:
			launcher = new TabTwoLauncher(activity, forceLoad, clearTop);
			break;
		case TAB_FOURTH:
			launcher = new TabThreeLauncher(activity, forceLoad, clearTop);
			break;
		// Any index outside 0 to 3, such as 4 or -1, leaves the launcher null, so callers must
		// check the result.
		default:
			break;
		}
		return launcher;
	}
}
