/*
 * Opens MyTransferResultActivity for a TitledAmountLauncher event; onEvent forwards the launcher
 * to handleEvent, which calls launch with that activity class.
 */
package com.braviren.client.yidai.mytransfer;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.TitledAmountLauncher;

class MyTransferResultOpenHandler implements EventHandler<ActivityLauncher> {

	public final void onEvent(TitledAmountLauncher stub) {
		handleEvent(stub);
	}

	@Override
	public void handleEvent(ActivityLauncher launcher) {
		launcher.launch(MyTransferResultActivity.class);
	}
}
