package com.braviren.client.yidai.pinshangneed.ernie;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;

class OpenActivityListener implements EventHandler<ActivityLauncher> {
	/**
	 * This overload only accepts ErnieOpenEvent; handleEvent opens this screen for any
	 * ActivityLauncher.
	 */
	public final void onEvent(ErnieOpenEvent event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(ActivityLauncher event) {
		event.launch(ErnieShakeActivity.class);
	}
}
