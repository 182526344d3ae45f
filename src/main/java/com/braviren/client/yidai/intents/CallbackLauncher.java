/*
 * Starts an activity and lets a LotteryResult write the intent's extras.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

import com.braviren.client.yidai.loan.LotteryResult;

public class CallbackLauncher extends ActivityLauncher {

	private LotteryResult writer = null;
	public CallbackLauncher(Activity activity, LotteryResult writer) {
		super(activity);
		
		this.writer = writer;
	}

	@Override
	protected void fillIntent(Intent intent) {
		// When the writer is null, the activity starts with no extras and no error is raised.
		if (this.writer != null) {
			this.writer.fillIntent(intent);
		}
	}

}
