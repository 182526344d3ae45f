/*
 * Opens VerifyLockPatternActivity when a BackAfterVerifyLauncher event arrives; the event method
 * hands the launcher to handleEvent, which asks it to launch that class.
 */
package com.braviren.client.yidai.lockpattern;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.BackAfterVerifyLauncher;

class VerifyLockPatternRouteHandler implements EventHandler<ActivityLauncher> {

	// looked up by name by the event bus
	public final void onEvent(final BackAfterVerifyLauncher launcher) {
		handleEvent(launcher);
	}

	@Override
	public void handleEvent(final ActivityLauncher launcher) {
		launcher.launch(VerifyLockPatternActivity.class);
	}
}
