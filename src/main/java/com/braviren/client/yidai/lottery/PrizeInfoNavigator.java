/*
 * Opens the prize detail screen: a CallbackLauncher given to onEvent is passed on as an
 * ActivityLauncher to handleEvent, which launches PrizeInfoActivity.
 */
package com.braviren.client.yidai.lottery;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.CallbackLauncher;

/**
 * 导航到详情
 * 
 */
class PrizeInfoNavigator implements EventHandler<ActivityLauncher> {

	public final void onEvent(CallbackLauncher event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(ActivityLauncher event) {
		event.launch(PrizeInfoActivity.class);
	}

}
