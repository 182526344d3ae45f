/*
 * Starts an activity with one boolean extra under BACK_AFTER_VERIFIED_KEY. The single-argument
 * constructor writes false.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

public class BackAfterVerifyLauncher extends ActivityLauncher {
	public static final String BACK_AFTER_VERIFIED_KEY = "BackPreActivityAfterVerifiedIntentKey";
	private boolean backAfterVerified = false;
	public BackAfterVerifyLauncher(Activity activity) {
		super(activity);
		this.backAfterVerified = false;
	}
	
	
	public BackAfterVerifyLauncher(Activity activity, boolean backAfterVerified) {
		super(activity);
		this.backAfterVerified = backAfterVerified;
	}
	
	@Override
	protected void fillIntent(Intent intent) {
		// The flag is written in both cases, so the receiver always finds the key present.
		intent.putExtra(BACK_AFTER_VERIFIED_KEY, this.backAfterVerified);
	}

}
