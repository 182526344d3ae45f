/*
 * Handles the OK button of the dialog that ModifyPwdHandler shows for action 3. It posts a
 * DisableBackIntent with true on the event bus, then finishes the password activity with an OK
 * result and an empty Intent.
 */
package com.braviren.client.yidai.accountinfo;

import android.content.DialogInterface;
import android.content.Intent;

import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.DisableBackIntent;

class ModifyPwdDialogClickListener implements DialogInterface.OnClickListener {
	
	final ModifyPwdHandler handler;

	ModifyPwdDialogClickListener(ModifyPwdHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		EventBus.getInstance().post(
				new DisableBackIntent(handler.activity, true));
		handler.activity.finishActivityAndSetResultOK(new Intent());
	}
}
