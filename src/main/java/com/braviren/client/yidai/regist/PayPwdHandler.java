/*
 * Drives RegPayPwdActivity's screen from messages. What 1 is a countdown tick and what 2 an error
 * text. What 3 is an array saying whether a verification code is needed, with the phone number
 * when it is, and what 4 marks a successful pay-password result.
 */
package com.braviren.client.yidai.regist;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.EntCodeLauncher;

class PayPwdHandler extends Handler {

	final RegPayPwdActivity activity;

	PayPwdHandler(RegPayPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		try {
			if (msg.what == 1) {// 验证码倒计时
				// Once the count reaches 0, the timer is cancelled and dropped, the count is reset
				// to 60, and the button is re-enabled for a resend.
				if (activity.countdownSeconds > 0) {
					activity.getVerifyCodeButton.setText(activity.countdownSeconds
							+ "秒后重发");
				} else {
					activity.countdownTimer.cancel();
					activity.countdownTimer = null;
					activity.countdownSeconds = 60;
					activity.getVerifyCodeButton.setEnabled(true);
					activity.getVerifyCodeButton.setText("重发验证码");
				}
			} else if (msg.what == 2) {
				activity.progressBar.setVisibility(View.GONE);
				String errorMsg = (String) msg.obj;
				activity.alertCancelableMsgByCode(errorMsg, Toast.LENGTH_LONG);
			} else if (msg.what == 3) {
				activity.progressBar.setVisibility(View.GONE);
				Object[] objs = (Object[]) msg.obj;
				// objs[0] must be a Boolean; objs[1] is read only when it is true, and it is shown
				// in the phone field.
				activity.needVerifyCode = (Boolean) objs[0];
				if (activity.needVerifyCode) {
					String mobileNo = (String) objs[1];
					activity.mobileText.setText(mobileNo);
					activity.phoneVcodeContainer.setVisibility(View.VISIBLE);
				} else {
					activity.phoneVcodeContainer.setVisibility(View.GONE);
				}
			} else if (msg.what == 4) {
				activity.progressBar.setVisibility(View.GONE);
				// On success the login step is set to 4 and an EntCodeLauncher is posted before
				// this activity finishes.
				LoginManager.getInstance().setStep(4);
				EventBus.getInstance().post(
						new EntCodeLauncher(activity, 3));
				activity.finishActivityAndNotSetResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
