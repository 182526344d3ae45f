/*
 * Passes each GenericResponse that reaches onEventMainThread, through handleEvent, to
 * handleSendCodeResult on the VerifyCodeActivity given at construction.
 */
package com.braviren.client.yidai.accountinfo;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.GenericResponse;

class VerifyCodeResultSubscriber implements EventHandler<GenericResponse> {

	final VerifyCodeActivity activity;

	VerifyCodeResultSubscriber(VerifyCodeActivity activity) {
		this.activity = activity;
	}

	public void onEventMainThread(GenericResponse event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(GenericResponse event) {
		activity.handleSendCodeResult(event);
	}
}
