package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

/**
 * launch activity by empty data.
 * this launcher can be used to launch activity which get no data from intent.
 *
 */
public class PlainLauncher extends ActivityLauncher {

	public PlainLauncher(Activity activity) {
		super(activity);
	}

	/**
	 * Adds no extras; the target is started without requesting a result.
	 */
	@Override
	protected void fillIntent(Intent intent) {
		
	}

}
