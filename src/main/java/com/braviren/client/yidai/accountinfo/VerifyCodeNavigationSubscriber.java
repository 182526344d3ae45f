/*
 * Opens VerifyCodeActivity when an ActionLauncher arrives: onEvent hands it to handleEvent, which
 * calls launch with that activity class.
 */
package com.braviren.client.yidai.accountinfo;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActionLauncher;
import com.braviren.client.yidai.intents.ActivityLauncher;

class VerifyCodeNavigationSubscriber implements EventHandler<ActivityLauncher> {

	public final void onEvent(ActionLauncher event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(ActivityLauncher event) {
		event.launch(VerifyCodeActivity.class);
	}
}
