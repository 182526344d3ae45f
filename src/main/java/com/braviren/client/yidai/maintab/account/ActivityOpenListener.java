package com.braviren.client.yidai.maintab.account;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.TabTwoLauncher;
import com.braviren.client.yidai.maintab.MainTabActivity;

/**
 * Launches every ActivityLauncher it receives against MainTabActivity. AccountFragment holds one
 * static instance and registers it on the EventBus.
 */
class ActivityOpenListener implements EventHandler<ActivityLauncher> {

	/**
	 * A TabTwoLauncher handed here takes the same path as any other launcher.
	 */
	public final void onEvent(TabTwoLauncher event) {
		handleEvent(event);
	}


	@Override
	public void handleEvent(ActivityLauncher event) {
		event.launch(MainTabActivity.class);
	}
}
