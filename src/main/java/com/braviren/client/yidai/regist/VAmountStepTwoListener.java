/*
 * Relays the amount verification result to RegVAmountActivity's handler. A failure sends code 2
 * with the message and reports it to analytics. A success sends code 4, which VAmountHandler turns
 * into step 3 and the next page.
 */
package com.braviren.client.yidai.regist;

import android.os.Message;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.VerifyAmountResponse;
import com.braviren.client.yidai.third.analytics.AnalyticsTracker;
import com.braviren.client.yidai.third.analytics.ErrorMessage;

class VAmountStepTwoListener implements EventHandler<VerifyAmountResponse> {
	final RegVAmountActivity activity;
	
	VAmountStepTwoListener(RegVAmountActivity act) {
		this.activity = act;
	}

	public void onEventMainThread(VerifyAmountResponse response) {
		handleEvent(response);
	}
	
	@Override
	public void handleEvent(VerifyAmountResponse response) {
		dispatchResult(response);
	}
	
	private void dispatchResult(VerifyAmountResponse response) {		
		if (!response.isSuccess()) {
			Message msg = activity.mHandler.obtainMessage();
			msg.what = 2;
			msg.obj = response.getMessage();
			activity.mHandler.sendMessage(msg);
			
			AnalyticsTracker.reportError(new ErrorMessage("小额绑卡第2步提交", "/regist/verifyAmount",
					response.getMessage()));
		} else {
			// Code 4 carries no obj, because VAmountHandler's code-4 branch reads nothing from the
			// message.
			Message msg = activity.mHandler.obtainMessage();
			msg.what = 4;
			activity.mHandler.sendMessage(msg);
		}
	}
}
