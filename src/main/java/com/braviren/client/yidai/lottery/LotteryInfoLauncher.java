/*
 * Bus handler that starts LotteryInfoActivity for any ActivityLauncher it receives; the
 * CallbackIntent overload forwards to the same launch.
 */
package com.braviren.client.yidai.lottery;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.CallbackIntent;

class LotteryInfoLauncher implements EventHandler<ActivityLauncher> {

	public final void onEvent(CallbackIntent launch) {
		handleEvent(launch);
	}

	@Override
	public void handleEvent(ActivityLauncher launch) {
		launch.launch(LotteryInfoActivity.class);
	}

}
