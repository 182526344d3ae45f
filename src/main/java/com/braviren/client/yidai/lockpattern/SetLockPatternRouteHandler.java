/*
 * Opens SetLockPatternActivity when a LockPatternLauncher event arrives: the event method hands
 * the launcher to handleEvent, which asks it to launch that activity class.
 */
package com.braviren.client.yidai.lockpattern;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.LockPatternLauncher;

class SetLockPatternRouteHandler implements EventHandler<ActivityLauncher> {


	// looked up by name by the event bus
	public final void onEvent(final LockPatternLauncher launcher) {
		handleEvent(launcher);
	}

	@Override
	public void handleEvent(final ActivityLauncher launcher) {
		launcher.launch(SetLockPatternActivity.class);
	}

}
