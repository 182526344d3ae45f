/*
 * Turns the account registration response into a message for RegistActivity's handler. A failure
 * sends code 2 with the error text and a success sends code 3 with the token. Failures are also
 * reported to analytics with the step label and path.
 */
package com.braviren.client.yidai.regist;

import android.os.Message;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.RegisterAccountResponse;
import com.braviren.client.yidai.third.analytics.AnalyticsTracker;
import com.braviren.client.yidai.third.analytics.ErrorMessage;

class RegistSubmitListener implements EventHandler<RegisterAccountResponse> {
	final RegistActivity activity;
	
	RegistSubmitListener(RegistActivity act) {
		this.activity = act;
	}
	
	public void onEventMainThread(RegisterAccountResponse response) {
		handleEvent(response);
	}
	
	@Override
	public void handleEvent(RegisterAccountResponse response) {
		dispatchResult(response);
	}
	
	private void dispatchResult(RegisterAccountResponse response) {
		if (!response.isSuccess()) {
			// The listener only sends messages and touches no views, so RegistHandler does all the
			// UI work. obtainMessage takes a Message from Android's shared pool instead of
			// allocating one.
			Message msg = activity.handler.obtainMessage();
			msg.what = 2;
			msg.obj = response.getMessage();
			activity.handler.sendMessage(msg);
			
			AnalyticsTracker.reportError(new ErrorMessage("注册第1步提交", "/regist/regAccount",
					response.getMessage()));
		} else {
			String token = response.getToken();
			
			Message msg = activity.handler.obtainMessage();
			msg.what = 3;
			msg.obj = token;
			activity.handler.sendMessage(msg);
		}
	}
}
