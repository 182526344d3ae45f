/*
 * Launches InnerMailActivity for a VoidLauncher. onEvent takes only that event type, and
 * handleEvent does the launch.
 */
package com.braviren.client.yidai.maintab.tabd;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.VoidLauncher;

class InnerMailOpenListener implements EventHandler<ActivityLauncher>
{
	public final void onEvent(VoidLauncher event) {
		
		handleEvent(event);
	}

	@Override
	public void handleEvent(ActivityLauncher launcher) {
		
		launcher.launch(InnerMailActivity.class);
		
	}
}
