package com.braviren.client.yidai.event.intents;

import android.app.Activity;
import android.content.Intent;

import com.braviren.client.yidai.intents.ActivityLauncher;

/**
 * Opens "find the login password by SMS"; intents.DefaultIntent (login's forgot password) is one.
 */
public class FindPwdOfVCodeLauncher extends ActivityLauncher {

	public FindPwdOfVCodeLauncher(Activity activity) {
		super(activity);
	}

	@Override
	protected void fillIntent(Intent intent) {
	}

}
