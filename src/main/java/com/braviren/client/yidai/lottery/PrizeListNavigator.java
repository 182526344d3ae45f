/*
 * Opens the prize record screen: a LoanIdLauncher given to onEvent is passed on as an
 * ActivityLauncher to handleEvent, which launches PrizeListActivity.
 */
package com.braviren.client.yidai.lottery;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.LoanIdLauncher;

/**
 * 记录结果导航器
 * 
 */
class PrizeListNavigator implements EventHandler<ActivityLauncher> {

	public final void onEvent(LoanIdLauncher event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(ActivityLauncher event) {
		event.launch(PrizeListActivity.class);
	}

}
