/*
 * Handles the reply to a verification-code request on RegPayPwdActivity. A failure goes to the
 * handler as what 2 with the error text. A success restarts a one-second PayPwdCountdownTask and
 * disables the code button until the countdown ends.
 */
package com.braviren.client.yidai.regist;

import android.os.Message;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.SendVCodeResponse;

import java.util.Timer;

class VCodeResultListener implements EventHandler<SendVCodeResponse>{
	
	final RegPayPwdActivity activity;
	
	VCodeResultListener(RegPayPwdActivity activity) {
		this.activity = activity;
	}
	
	public void onEventMainThread(SendVCodeResponse event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(SendVCodeResponse event) {
		handleVCodeResult(event);
	}
	
	protected void handleVCodeResult(SendVCodeResponse event) {
		if (!event.isSuccess()) {
			Message msgObj = activity.handler.obtainMessage();
			msgObj.what = 2;
			msgObj.obj = event.getMessage();
			activity.handler.sendMessage(msgObj);
		} else {
			// Cancelling first keeps a second success from running two timers on the same count.
			if (activity.countdownTimer != null)
				activity.countdownTimer.cancel();
			activity.countdownTimer = new Timer();
			activity.countdownTimer.scheduleAtFixedRate(new PayPwdCountdownTask(this), 0, 1000);
			activity.getVerifyCodeButton.setEnabled(false);
		}
	}

}
