/*
 * Launches XiaoxitongzhiActivity for a QuietLauncher. XiaoxitongzhiActivity.register adds an
 * instance of this class to the event bus.
 */
package com.braviren.client.yidai.maintab.tabd;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.QuietLauncher;

class SettingsOpenListener implements EventHandler<ActivityLauncher>
{
	public final void onEvent(QuietLauncher event) {
		
		handleEvent(event);
	}

	@Override
	public void handleEvent(ActivityLauncher launcher) {
		
		launcher.launch(XiaoxitongzhiActivity.class);
		
	}
}
