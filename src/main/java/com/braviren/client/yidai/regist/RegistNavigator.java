/*
 * Starts RegistActivity when an InviteCodeLauncher event is delivered. onEvent forwards the event
 * to handleEvent, which launches that class through the launcher.
 */
package com.braviren.client.yidai.regist;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.InviteCodeLauncher;

class RegistNavigator implements EventHandler<ActivityLauncher> {
	
	public final void onEvent(InviteCodeLauncher event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(ActivityLauncher launcher) {
		launcher.launch(RegistActivity.class);
	}

}
