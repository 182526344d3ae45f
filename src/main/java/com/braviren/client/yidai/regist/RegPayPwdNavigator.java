/*
 * Opens RegPayPwdActivity when a PassiveLauncher event arrives. onEvent forwards the event to
 * handleEvent, which asks the launcher to start that activity class.
 */
package com.braviren.client.yidai.regist;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.PassiveLauncher;

class RegPayPwdNavigator implements EventHandler<ActivityLauncher> {
	
	public final void onEvent(PassiveLauncher event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(ActivityLauncher launcher) {
		launcher.launch(RegPayPwdActivity.class);
	}

}
