package com.braviren.client.yidai.charge;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.FromInvestIntent;

class OpenChargeListener implements EventHandler<ActivityLauncher> {

	@Override
	public void onEvent2(ActivityLauncher formInvestIntent) {
		formInvestIntent.launch(ChargeActivity.class);
	}

	public final void onEvent(FromInvestIntent formInvestIntent) {
		onEvent2(formInvestIntent);
	}

}
