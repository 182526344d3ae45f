/*
 * Starts an activity with no extras, because fillIntent does nothing.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

public class NoOpLauncher extends ActivityLauncher {

	public NoOpLauncher(Activity activity) {
		super(activity);
	}

	@Override
	protected void fillIntent(Intent intent) {
		/*
		 * no arg to fill
		 */
	}

}
