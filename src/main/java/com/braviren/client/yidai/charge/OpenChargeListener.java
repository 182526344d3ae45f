/*
 * Opens ChargeActivity for each ActivityLauncher it receives. onEvent narrows this to
 * FromInvestIntent and passes it through handleEvent.
 */
package com.braviren.client.yidai.charge;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.FromInvestIntent;

class OpenChargeListener implements EventHandler<ActivityLauncher> {

	@Override
	public void handleEvent(ActivityLauncher formInvestIntent) {
		formInvestIntent.launch(ChargeActivity.class);
	}

	public final void onEvent(FromInvestIntent formInvestIntent) {
		handleEvent(formInvestIntent);
	}

}
