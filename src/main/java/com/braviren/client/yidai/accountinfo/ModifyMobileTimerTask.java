/*
 * Countdown tick: each run lowers the activity's countdown by one, then sends message 1 to the
 * activity's handler.
 */
package com.braviren.client.yidai.accountinfo;

import java.util.TimerTask;

/**
 * 倒计时任务
 */
class ModifyMobileTimerTask extends TimerTask {

	final ModifyMobileActivity activity;

	ModifyMobileTimerTask(ModifyMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdown--;
		this.activity.handler.sendEmptyMessage(1);
	}
}
