/*
 * Bus handler that starts LotteryListActivity for any ActivityLauncher; the EmptyLauncher overload
 * forwards to the same launch.
 */
package com.braviren.client.yidai.lottery;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.EmptyLauncher;

class LotteryListLauncher implements EventHandler<ActivityLauncher> {

	public final void onEvent(EmptyLauncher launch) {
		handleEvent(launch);
	}

	@Override
	public void handleEvent(ActivityLauncher launch) {
		launch.launch(LotteryListActivity.class);
	}

}
