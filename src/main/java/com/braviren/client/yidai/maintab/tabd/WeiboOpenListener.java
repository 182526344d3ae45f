/*
 * Launches WeiboActivity for a BlankLauncher. onEvent takes only that event type, and handleEvent
 * does the launch.
 */
package com.braviren.client.yidai.maintab.tabd;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.BlankLauncher;

class WeiboOpenListener implements EventHandler<ActivityLauncher>
{
	public final void onEvent(BlankLauncher event) {
		
		handleEvent(event);
	}

	@Override
	public void handleEvent(ActivityLauncher launcher) {
		
		launcher.launch(WeiboActivity.class);
		
	}
}
