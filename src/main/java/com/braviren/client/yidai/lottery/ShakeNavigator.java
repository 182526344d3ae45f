/*
 * Opens the shake screen: a PrizeLauncher given to onEvent is passed on as an ActivityLauncher to
 * handleEvent, which launches LotteryShakeActivity.
 */
package com.braviren.client.yidai.lottery;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.PrizeLauncher;

/**
 * 导航到摇一摇界面
 *
 */
class ShakeNavigator implements EventHandler<ActivityLauncher> {

	public final void onEvent(PrizeLauncher event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(ActivityLauncher event) {
		event.launch(LotteryShakeActivity.class);
	}

}
