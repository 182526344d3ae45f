/*
 * Event handler that launches GuideActivity for an ActivityLauncher event, and onEvent passes a
 * PlainIntent straight to handleEvent.
 */
package com.braviren.client.yidai.guide;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.PlainIntent;

class GuideLaunchSubscriber implements EventHandler<ActivityLauncher> {

	public final void onEvent(PlainIntent event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(ActivityLauncher event) {
		event.launch(GuideActivity.class);
	}

}
