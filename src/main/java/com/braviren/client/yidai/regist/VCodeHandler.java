/*
 * Updates the quick-pay bind screen from messages. What 1 redraws the verification button's
 * countdown. What 2 hides the progress bar and shows the error text through the activity.
 */
package com.braviren.client.yidai.regist;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class VCodeHandler extends Handler {

	final RegBindCardByQuickPayActivity activity;
	
	VCodeHandler(RegBindCardByQuickPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		try {
			if (msg.what == 1) {// 倒计时
				// At 0 the timer is cancelled and cleared, the count is reset to 60, and the
				// button is re-enabled with resend text.
				if (activity.countdownSeconds > 0) {
					((BindCardViewHolder)activity.mViewHolder).getVerifyCodeButton().setText(activity.countdownSeconds + "秒后重发");
				} else {
					activity.countdownTimer.cancel();
					activity.countdownTimer = null;
					activity.countdownSeconds = 60;
					((BindCardViewHolder)activity.mViewHolder).getVerifyCodeButton().setEnabled(true);
					((BindCardViewHolder)activity.mViewHolder).getVerifyCodeButton().setText("重发验证码");
				}
			} else if (msg.what == 2) {
				((BindCardViewHolder)activity.mViewHolder).getProgressBar().setVisibility(View.GONE);
				String errorMsg = (String) msg.obj;
				activity.alertCancelableMsgByCode(errorMsg, Toast.LENGTH_LONG);
			}
		} catch (Throwable e) {
			((BindCardViewHolder)activity.mViewHolder).getProgressBar().setVisibility(View.GONE);
		}
	}
}
