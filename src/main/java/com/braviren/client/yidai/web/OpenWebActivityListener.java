/*
 * Bridges the event bus to the web screen: a UrlTitleLauncher or any ActivityLauncher it receives
 * launches WebActivity.
 */
package com.braviren.client.yidai.web;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.UrlTitleLauncher;

class OpenWebActivityListener implements EventHandler<ActivityLauncher>
{
	public final void onEvent(UrlTitleLauncher event)
	{
		handleEvent(event);
	}

	@Override
	public void handleEvent(ActivityLauncher event)
	{
		event.launch(WebActivity.class);
	}
}
