package com.braviren.client.yidai.agreement;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.AgreementLauncher;

class OpenDetailSubscriber implements EventHandler<ActivityLauncher> {

	/**
	 * Each AgreementLauncher on the bus opens AgreementDetailActivity.
	 */
	public final void onEvent(AgreementLauncher event) {
		onEvent2(event);
	}

	@Override
	public void onEvent2(ActivityLauncher event) {
		event.launch(AgreementDetailActivity.class);
	}
}
