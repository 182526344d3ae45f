/*
 * Forwards each ResetPasswordResponse that reaches onEventMainThread to handlePwdResult on the
 * ModifyPwdActivity given at construction. The forwarding runs through handleEvent, so both entry
 * points behave the same.
 */
package com.braviren.client.yidai.accountinfo;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.ResetPasswordResponse;

class ModifyPwdResultSubscriber implements EventHandler<ResetPasswordResponse> {

	final ModifyPwdActivity activity;
	
	ModifyPwdResultSubscriber(ModifyPwdActivity activity) {
		this.activity = activity;
	}

	public void onEventMainThread(ResetPasswordResponse event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(ResetPasswordResponse event) {
		activity.handlePwdResult(event);
	}
}
