/*
 * Bridges the event bus to the scanner: a MutedLauncher or any ActivityLauncher it receives
 * launches ZxingActivity.
 */
package com.braviren.client.yidai.zxing;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.MutedLauncher;

class OpenZxingListener implements EventHandler<ActivityLauncher>
{
	public final void onEvent(MutedLauncher event)
	{
		handleEvent(event);
	}

	@Override
	public void handleEvent(ActivityLauncher event)
	{
		event.launch(ZxingActivity.class);
	}
}
