/*
 * Opens AgreementDetailActivity for each AgreementLauncher received by onEvent, by calling launch
 * with that class. AgreementDetailActivity.registerOpenListener registers its one shared instance.
 */
package com.braviren.client.yidai.agreement;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.AgreementLauncher;

class OpenDetailSubscriber implements EventHandler<ActivityLauncher> {

	public final void onEvent(AgreementLauncher event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(ActivityLauncher event) {
		event.launch(AgreementDetailActivity.class);
	}
}
