/*
 * Opens AgreementListActivity for each TransferLauncher received by onEvent, by calling launch
 * with that class. AgreementListActivity.registerOpenListener registers its one shared instance.
 */
package com.braviren.client.yidai.agreement;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.TransferLauncher;

class OpenListSubscriber implements EventHandler<ActivityLauncher> {

	public final void onEvent(TransferLauncher event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(ActivityLauncher event) {
		event.launch(AgreementListActivity.class);
	}
}
