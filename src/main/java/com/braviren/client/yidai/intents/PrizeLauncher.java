/*
 * Starts the prize activity for a result with the given request code. An optional
 * LotteryIntentData writes its extras, and then the left-times count is added.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

import com.braviren.client.yidai.loan.LotteryIntentData;

public class PrizeLauncher extends ActivityLauncher {
	public static final String PRIZE_KEY = "INTENT_KEY_OF_ALLPRIZE";
	
	public static final String LEFT_TIMES_KEY = "lefttimes";
	
	private LotteryIntentData prizeWriter = null;
	private int leftTimes = 1;

	public PrizeLauncher(Activity activity, int requestCode, LotteryIntentData prizeWriter, int leftTimes) {
		super(activity, requestCode);
		this.prizeWriter = prizeWriter;
		this.leftTimes = leftTimes;
	}

	@Override
	protected void fillIntent(Intent intent) {
		// A null writer only skips its extras, and the count is still written.
		if (this.prizeWriter != null) {
			this.prizeWriter.fillIntent(intent);
		}
		intent.putExtra(PrizeLauncher.PRIZE_KEY, this.leftTimes);
	}

}
