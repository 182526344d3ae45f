/*
 * Opens ModifyPwdActivity when a VerifyActionLauncher arrives: onEvent passes it to handleEvent,
 * which calls launch with that activity class.
 */
package com.braviren.client.yidai.accountinfo;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.VerifyActionLauncher;

class ModifyPwdNavigationSubscriber implements EventHandler<ActivityLauncher>{

	public final void onEvent(VerifyActionLauncher event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(ActivityLauncher event) {
		event.launch(ModifyPwdActivity.class);
	}
}
