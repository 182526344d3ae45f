/*
 * Handles an ActivityLauncher event by asking it to launch RegBindCardByDaikouActivity; onEvent
 * takes an IdentityLauncher and passes it to the same handleEvent path.
 */
package com.braviren.client.yidai.regist;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.IdentityLauncher;

class ActivityOpenListener implements EventHandler<ActivityLauncher> {

	public final void onEvent(IdentityLauncher event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(ActivityLauncher event) {
		event.launch(RegBindCardByDaikouActivity.class);
	}

}
