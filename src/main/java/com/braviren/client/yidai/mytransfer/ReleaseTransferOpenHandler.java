/*
 * Opens ReleaseTransferActivity for an InvestIdLauncher event, such as the one ActionClickListener
 * posts for a transferable row; onEvent forwards to handleEvent, which calls launch.
 */
package com.braviren.client.yidai.mytransfer;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.InvestIdLauncher;

class ReleaseTransferOpenHandler implements EventHandler<ActivityLauncher> {

	public final void onEvent(InvestIdLauncher stub) {
		handleEvent(stub);
	}

	@Override
	public void handleEvent(ActivityLauncher launcher) {
		launcher.launch(ReleaseTransferActivity.class);
	}
}
