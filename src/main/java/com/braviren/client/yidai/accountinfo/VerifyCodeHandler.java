/*
 * Drives VerifyCodeActivity's verification-code screen from messages. What 1 is a countdown tick,
 * what 2 shows the error text in msg.obj, and what 3 stops the countdown and moves on according to
 * the activity's action. Messages 2 and 3 also hide the progress bar.
 */
package com.braviren.client.yidai.accountinfo;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.VerifyActionLauncher;
import com.braviren.client.yidai.intents.VerifyCodeLauncher;

class VerifyCodeHandler extends Handler {
	
	final VerifyCodeActivity activity;
	
	VerifyCodeHandler(VerifyCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			// While seconds remain, the button reads, for example, 45秒后重发. At 0 the timer is
			// cancelled and dropped, the count is reset to 60, and the button is re-enabled with
			// the resend text.
			if (activity.countdownSeconds > 0) {
				activity.getVerifyCodeButton.setText(activity.countdownSeconds + "秒后重发");
			} else {
				activity.countdownTimer.cancel();
				activity.countdownTimer = null;
				activity.countdownSeconds = 60;
				activity.getVerifyCodeButton.setEnabled(true);
				activity.getVerifyCodeButton.setText("重发验证码");
			}
		} else if (msg.what == 2) {
			activity.progressBar.setVisibility(View.GONE);
			activity.alertCancelableMsg((String) msg.obj);
		} else if (msg.what == 3) {
			activity.progressBar.setVisibility(View.GONE);
			activity.stopCountdown();
			// Action 1 posts a VerifyCodeLauncher. Actions 2 and 3 post a VerifyActionLauncher
			// with 1 or 2 respectively. Each launcher carries the activity's verifyCode, and any
			// other action posts nothing.
			if (activity.action == 1) {
				EventBus.getInstance().post(
						new VerifyCodeLauncher(
								activity,
								activity.verifyCode));
			} else if (activity.action == 2) {
				EventBus.getInstance()
						.post(
								new VerifyActionLauncher(
										activity,
										1,
										activity.verifyCode));
			} else if (activity.action == 3) {
				EventBus.getInstance()
						.post(
								new VerifyActionLauncher(
										activity,
										2,
										activity.verifyCode));
			}
		}
	}
}
