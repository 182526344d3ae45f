package com.braviren.client.yidai.pinshangneed.ernie;

import android.app.Activity;
import android.content.Intent;

import com.braviren.client.yidai.intents.ActivityLauncher;

public class ErnieOpenEvent extends ActivityLauncher {

	public ErnieOpenEvent(Activity activity) {
		super(activity);
	}

	@Override
	protected void fillIntent(Intent intent) {

	}
}
