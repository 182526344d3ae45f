package com.braviren.client.yidai.regist;

import android.os.Message;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.GetIsVerifyResponse;

/**
 * Turns a GetIsVerifyResponse into a message for the activity's handler. The handler must read
 * these codes and the array order the same way.
 */
class PayPwdVerifyListener implements EventHandler<GetIsVerifyResponse> {
	final RegPayPwdActivity activity;
	
	PayPwdVerifyListener(RegPayPwdActivity act) {
		this.activity = act;
	}

	public void onEventMainThread(GetIsVerifyResponse response) {
		handleEvent(response);
	}
	
	@Override
	public void handleEvent(GetIsVerifyResponse response) {
		dispatchResult(response);
	}
	
	private void dispatchResult(GetIsVerifyResponse response) {		
		if (!response.isSuccess()) {
			Message msg = activity.handler.obtainMessage();
			// Code 2 carries the server message. Code 3 carries {verify flag, getPhone()}, in that
			// order.
			msg.what = 2;
			msg.obj = response.getMessage();
			activity.handler.sendMessage(msg);
		} else {
			boolean isVerify = response.isVerify();
			String cardNo = response.getPhone();
			
			Message msg = activity.handler.obtainMessage();
			msg.what = 3;
			msg.obj = new Object[]{isVerify, cardNo};
			activity.handler.sendMessage(msg);
		}
	}
}
