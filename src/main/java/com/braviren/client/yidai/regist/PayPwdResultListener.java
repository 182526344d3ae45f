/*
 * Converts a pay-password result from the event bus into a handler message for RegPayPwdActivity.
 * A failure becomes what 2 with the error text. A success becomes what 4 with no payload, which
 * PayPwdHandler uses to advance the login step and leave the screen.
 */
package com.braviren.client.yidai.regist;

import android.os.Message;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.RegistPayPwdResponse;

class PayPwdResultListener implements EventHandler<RegistPayPwdResponse> {
	
	final RegPayPwdActivity activity;
	
	PayPwdResultListener(RegPayPwdActivity activity) {
		this.activity = activity;
	}
	
	public void onEventMainThread(RegistPayPwdResponse event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(RegistPayPwdResponse event) {
		handlePayPwdResult(event);
	}
	
	private void handlePayPwdResult(RegistPayPwdResponse event){
		if (!event.isSuccess()) {
			Message msgObj = activity.handler.obtainMessage();
			msgObj.what = 2;
			msgObj.obj = event.getMessage();
			activity.handler.sendMessage(msgObj);
		} else {
			Message msgObj = activity.handler.obtainMessage();
			msgObj.what = 4;
			activity.handler.sendMessage(msgObj);
		}
	}

}
