/*
 * Launches InnnerMailDetailActivity for a RecordIdIntent. onEvent takes only that event type, and
 * handleEvent does the launch.
 */
package com.braviren.client.yidai.maintab.tabd;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.RecordIdIntent;

class InnerMailDetailOpenListener implements EventHandler<ActivityLauncher>
{
	public final void onEvent(RecordIdIntent event) {
		
		handleEvent(event);
	}

	@Override
	public void handleEvent(ActivityLauncher launcher) {
		
		launcher.launch(InnnerMailDetailActivity.class);
		
	}
}
