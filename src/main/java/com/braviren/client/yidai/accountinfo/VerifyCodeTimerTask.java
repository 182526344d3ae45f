/*
 * Countdown tick for VerifyCodeActivity: each run lowers countdownSeconds by one, then sends
 * message 1 to the activity's handler.
 */
package com.braviren.client.yidai.accountinfo;

import java.util.TimerTask;

class VerifyCodeTimerTask extends TimerTask {

	final VerifyCodeActivity activity;

	VerifyCodeTimerTask(VerifyCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdownSeconds--;
		this.activity.handler.sendEmptyMessage(1);
	}
}
