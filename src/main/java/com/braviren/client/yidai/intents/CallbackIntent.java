/*
 * Launches with a caller-chosen request code and lets a LotteryIntentData object write its own
 * extras into the Intent.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;
import com.braviren.client.yidai.loan.LotteryIntentData;

public class CallbackIntent extends ActivityLauncher {
	
	private LotteryIntentData callback = null;
	
	public CallbackIntent(Activity from, int requestCode,LotteryIntentData lid) {
		super(from, requestCode);
		callback = lid;
	}

	@Override
	protected void fillIntent(Intent intent) {
		// A null lid gives an Intent with no extras rather than a NullPointerException.
		if(null != callback)
			callback.fillIntent(intent);
	}

	
}
