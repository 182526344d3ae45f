/*
 * Starts RegVAmountActivity when a BankCardLauncher event arrives. onEvent forwards the event to
 * handleEvent, which launches that class through the launcher.
 */
package com.braviren.client.yidai.regist;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.BankCardLauncher;

class VAmountNavigator implements EventHandler<ActivityLauncher> {
	
	public final void onEvent(BankCardLauncher event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(ActivityLauncher launcher) {
		launcher.launch(RegVAmountActivity.class);
	}

}
