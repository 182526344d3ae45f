/*
 * Handles the response to the first bind-card submission. A failure posts code 2 with the error
 * text and reports the error to analytics. A success posts code 4, after which the handler moves
 * the login step to 2 and launches the bank card screen.
 */
package com.braviren.client.yidai.regist;

import android.os.Message;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.BindBankResponse;
import com.braviren.client.yidai.third.analytics.AnalyticsTracker;
import com.braviren.client.yidai.third.analytics.ErrorMessage;

class BindStep1Listener implements EventHandler<BindBankResponse>{

	BindStep1Listener(RegBindCardByDaikouActivity owner) {
		this.activity = owner;
	}

	final RegBindCardByDaikouActivity activity;

	public void onEventMainThread(BindBankResponse response) {
		handleEvent(response);
	}

	@Override
	public void handleEvent(BindBankResponse obj) {
		handleBindStep1Result(obj);
	}


	private void handleBindStep1Result(BindBankResponse obj) {
		if (!obj.isSuccess()){
			Message msg = activity.handler.obtainMessage();
			msg.what = 2;  
			msg.obj = obj.getMessage();
			activity.handler.sendMessage(msg);
			// Reported after the alert message is queued; the label and path strings tag this step
			// in the analytics error along with the server text.
			AnalyticsTracker.reportError(new ErrorMessage("小额绑卡第1步提交","/regist/bindBank",obj.getMessage()));
		}else{
			Message msg = activity.handler.obtainMessage();
			// Code 4 carries no payload, since the handler needs only the signal.
			msg.what = 4;  
			activity.handler.sendMessage(msg); 
		}
	}
}
