/*
 * Starts RegSuccessActivity when an EntCodeLauncher event is delivered. onEvent forwards the event
 * to handleEvent, which calls launch with that activity class.
 */
package com.braviren.client.yidai.regist;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.EntCodeLauncher;

class RegSuccessNavigator implements EventHandler<ActivityLauncher> {
	
	public final void onEvent(EntCodeLauncher event) {
		handleEvent(event);
	}
	
	@Override
	public void handleEvent(ActivityLauncher launcher) {
		launcher.launch(RegSuccessActivity.class);
	}
}
