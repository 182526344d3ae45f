/*
 * Starts an activity and puts a single int extra under the literal key "action".
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

public class ActionLauncher extends ActivityLauncher {
	private int action;
	public ActionLauncher(Activity activity, int action) {
		super(activity);
		this.action = action;
	}

	@Override
	protected void fillIntent(Intent intent) {
		// The value is always written, even when it is 0.
		intent.putExtra("action", this.action);
	}

}
