/*
 * Opens MyTransferActivity when a StubLauncher event arrives: onEvent passes the launcher to
 * handleEvent, which calls launch with that activity class.
 */
package com.braviren.client.yidai.mytransfer;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.StubLauncher;

class MyTransferOpenHandler implements EventHandler<ActivityLauncher> {
	public final void onEvent(StubLauncher stub) {
		handleEvent(stub);
	}

	@Override
	public void handleEvent(ActivityLauncher launcher) {
		launcher.launch(MyTransferActivity.class);
	}
}
