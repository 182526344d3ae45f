/*
 * Starts the resend countdown after a verification code was sent. On success it replaces any
 * running timer with one that runs a SendCodeCountdownTask at once and then every 1000 ms, and
 * disables the resend button. On failure it posts code 2 with the error text to the activity's
 * handler.
 */
package com.braviren.client.yidai.regist;

import android.os.Message;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.SendVCodeResponse;

import java.util.Timer;

class SendCodeListener implements EventHandler<SendVCodeResponse>{

	SendCodeListener(RegBindCardByDaikouActivity activity) {
		this.activity = activity;
	}


	final RegBindCardByDaikouActivity activity;

	public void onEventMainThread(SendVCodeResponse response) {
		handleEvent(response);
	}

	@Override
	public void handleEvent(SendVCodeResponse obj) {
		handleSendCodeResult(obj);
	}

	protected void handleSendCodeResult(SendVCodeResponse obj) {
		if (obj.isSuccess()){
			SendCodeCountdownTask task=new SendCodeCountdownTask(this);
			// Cancelling first means a second success never leaves two timers ticking against the
			// same counter.
			if (activity.countdownTimer != null)
				activity.countdownTimer.cancel();
			activity.countdownTimer = new Timer();
			// java.util.Timer runs the task on its own background thread, which is why ticks reach
			// the views through the activity's handler as code 1.
			activity.countdownTimer.scheduleAtFixedRate(task,0, 1000);
			((RegBindCardViewHolder)activity.mViewHolder).getVerifyCodeButton().setEnabled(false);
		}else{
			Message msg = activity.handler.obtainMessage();
			msg.what = 2;  
			msg.obj = obj.getMessage();
			activity.handler.sendMessage(msg); 
		}

	}
}
