/*
 * Launches MainTabActivity for a TabThreeLauncher. onEvent takes only that event type, and
 * handleEvent calls launch on the launcher it is given.
 */
package com.braviren.client.yidai.maintab.tabd;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.TabThreeLauncher;
import com.braviren.client.yidai.maintab.MainTabActivity;

class MainTabOpenListener implements EventHandler<ActivityLauncher>
{
	public final void onEvent(TabThreeLauncher event) {
		
		handleEvent(event);
	}

	@Override
	public void handleEvent(ActivityLauncher launcher) {
		
		launcher.launch(MainTabActivity.class);
		
	}
}
