/*
 * Handles the reply to sending a quick-pay verification SMS. A failure is passed to the activity's
 * handler as what 2 and also reported to AnalyticsTracker. A success starts a one-second countdown
 * and disables the verification-code button.
 */
package com.braviren.client.yidai.regist;

import android.os.Message;
import android.view.View;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.SendVCodeByQuickPayResponse;
import com.braviren.client.yidai.third.analytics.AnalyticsTracker;
import com.braviren.client.yidai.third.analytics.ErrorMessage;

import java.util.Timer;

class QuickPayVCodeListener implements EventHandler<SendVCodeByQuickPayResponse> {
	
	final RegBindCardByQuickPayActivity activity;
	
	QuickPayVCodeListener(RegBindCardByQuickPayActivity activity) {
		this.activity = activity;
	}
	
	public void onEventMainThread(SendVCodeByQuickPayResponse event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(SendVCodeByQuickPayResponse event) {
		handleSendVCode(event);
	}
	
	private void handleSendVCode(SendVCodeByQuickPayResponse event){
		((BindCardViewHolder)activity.mViewHolder).getProgressBar().setVisibility(View.GONE);
		if (!event.isSuccess()) {
			Message msgObj = activity.handler.obtainMessage();
			msgObj.what = 2;
			msgObj.obj = event.getMessage();
			activity.handler.sendMessage(msgObj);
			AnalyticsTracker.reportError(new ErrorMessage("快钱绑卡发鉴权短信","/regist/sendVCodeByQuickPay",event.getMessage()));
		} else {
			// Any running timer is cancelled before a new one starts, so repeated successes never
			// leave two tasks decrementing the same count.
			if (activity.countdownTimer != null)
				activity.countdownTimer.cancel();
			activity.countdownTimer = new Timer();
			// With a delay of 0 the first tick runs at once, so the count drops and the label
			// updates without waiting a full second.
			activity.countdownTimer.scheduleAtFixedRate(new CountdownTask(this), 0, 1000);
			((BindCardViewHolder)activity.mViewHolder).getVerifyCodeButton().setEnabled(false);
		}
	}
	
}
