/*
 * Opens RegBindCardByQuickPayActivity when a MinPayAmountLauncher event arrives, by passing that
 * activity class to the launcher's launch method.
 */
package com.braviren.client.yidai.regist;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.MinPayAmountLauncher;

class OpenPageListener implements EventHandler<ActivityLauncher> {

	public final void onEvent(MinPayAmountLauncher event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(ActivityLauncher event) {
		event.launch(RegBindCardByQuickPayActivity.class);
	}
	
}
