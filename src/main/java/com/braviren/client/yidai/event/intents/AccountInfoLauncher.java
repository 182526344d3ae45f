package com.braviren.client.yidai.event.intents;

import android.app.Activity;
import android.content.Intent;

import com.braviren.client.yidai.intents.ActivityLauncher;

/**
 * Opens the account info screen; intents.BareLauncher (account name / modify account) is one.
 */
public class AccountInfoLauncher extends ActivityLauncher {

	public AccountInfoLauncher(Activity activity) {
		super(activity);
	}

	@Override
	protected void fillIntent(Intent intent) {
	}

}
