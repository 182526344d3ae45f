/*
 * Timer task for RegPayPwdActivity. Each run lowers countdownSeconds by one and sends what 1 to
 * the activity's handler so the verification button is redrawn.
 */
package com.braviren.client.yidai.regist;

import java.util.TimerTask;

class PayPwdCountdownTask extends TimerTask {
	
	final VCodeResultListener listener;
	
	PayPwdCountdownTask(VCodeResultListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.countdownSeconds--;
		listener.activity.handler.sendEmptyMessage(1);
	}
}
