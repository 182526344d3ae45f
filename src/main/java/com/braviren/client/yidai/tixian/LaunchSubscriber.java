/*
 * Event bus subscriber that opens the withdrawal screen whenever a MapExtrasLauncher is posted, by
 * passing AccountTiXianActivity to the launcher.
 */
package com.braviren.client.yidai.tixian;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.MapExtrasLauncher;

class LaunchSubscriber implements EventHandler<ActivityLauncher>{
	// Called by name by the event bus
	public final void onEvent(MapExtrasLauncher launcher) {
		handleEvent(launcher);
	}

	@Override
	public void handleEvent(ActivityLauncher launcher) {
		launcher.launch(AccountTiXianActivity.class);
	}
}
