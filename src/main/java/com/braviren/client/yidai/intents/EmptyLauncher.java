package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

/**
 * launch activity by empty data.
 * this launcher can be used to launch activity which get no data from intent.
 *
 */
public class EmptyLauncher extends ActivityLauncher {

	public EmptyLauncher(Activity activity) {
		super(activity);
	}

	/**
	 * Adds no extras, so the target gets only the component; no result is requested.
	 */
	@Override
	protected void fillIntent(Intent intent) {
		
	}

}
