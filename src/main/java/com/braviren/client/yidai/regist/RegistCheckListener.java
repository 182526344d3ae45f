/*
 * Passes the verification-code SMS response to RegistActivity.onSmsResult. onEventMainThread is
 * the bus entry point and delegates to handleEvent.
 */
package com.braviren.client.yidai.regist;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.SendVCodeResponse;

class RegistCheckListener implements EventHandler<SendVCodeResponse> {
	final RegistActivity activity;
	
	RegistCheckListener(RegistActivity act) {
		this.activity = act;
	}
	
	public void onEventMainThread(SendVCodeResponse resp) {
		handleEvent(resp);
	}
	
	@Override
	public void handleEvent(SendVCodeResponse resp) {
		activity.onSmsResult(resp);
	}
}
