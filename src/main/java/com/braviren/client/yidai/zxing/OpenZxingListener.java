package com.braviren.client.yidai.zxing;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.MutedLauncher;

class OpenZxingListener implements EventHandler<ActivityLauncher>
{
	public final void onEvent(MutedLauncher event)
	{
		onEvent2(event);
	}

	@Override
	public void onEvent2(ActivityLauncher event)
	{
		event.launch(ZxingActivity.class);
	}
}
