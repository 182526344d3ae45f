package com.braviren.client.yidai.event.intents;

import android.app.Activity;
import android.content.Intent;

import com.braviren.client.yidai.intents.ActivityLauncher;

/**
 * Launcher with no extras. It extends ActivityLauncher directly, not intents.EmptyLauncher, so a
 * post reaches only the handlers of this type (the lottery list listens for intents.EmptyLauncher).
 */
public class EmptyLauncher extends ActivityLauncher {

	public EmptyLauncher(Activity activity) {
		super(activity);
	}

	@Override
	protected void fillIntent(Intent intent) {
	}

}
