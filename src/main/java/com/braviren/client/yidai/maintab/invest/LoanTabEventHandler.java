/*
 * Launches MainTabActivity for navigation events. onEvent takes a DefaultTabLauncher, and
 * handleEvent hands that class to any ActivityLauncher's launch.
 */
package com.braviren.client.yidai.maintab.invest;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.DefaultTabLauncher;
import com.braviren.client.yidai.maintab.MainTabActivity;

class LoanTabEventHandler implements EventHandler<ActivityLauncher> {

	public final void onEvent(DefaultTabLauncher launcher) {
		handleEvent(launcher);
	}

	@Override
	public void handleEvent(ActivityLauncher event) {
		event.launch(MainTabActivity.class);
	}

}
