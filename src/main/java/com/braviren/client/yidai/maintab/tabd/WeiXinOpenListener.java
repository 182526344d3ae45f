/*
 * Launches WeiXinActivity for a NullLauncher. onEvent takes only that event type, and handleEvent
 * does the launch.
 */
package com.braviren.client.yidai.maintab.tabd;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.NullLauncher;

class WeiXinOpenListener implements EventHandler<ActivityLauncher>
{
	public final void onEvent(NullLauncher event) {
		
		handleEvent(event);
	}

	@Override
	public void handleEvent(ActivityLauncher launcher) {
		
		launcher.launch(WeiXinActivity.class);
		
	}
}
