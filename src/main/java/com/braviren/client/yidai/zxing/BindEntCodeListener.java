/*
 * Takes the response to the bind request, unregisters itself from the event bus, then passes the
 * response to the activity's handleResponse. onEventMainThread only forwards to handleEvent.
 */
package com.braviren.client.yidai.zxing;

import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.BindEntCodeResponse;

/**
 * Answer to binding the scanned VIP code (dialog 15): handed to the activity.
 */
class BindEntCodeListener implements EventHandler<BindEntCodeResponse>
{
	final ZxingActivity activity;

	BindEntCodeListener(ZxingActivity activity)
	{
		this.activity = activity;
	}

	public void onEventMainThread(BindEntCodeResponse response)
	{
		handleEvent(response);
	}

	@Override
	public void handleEvent(BindEntCodeResponse response)
	{
		EventBus.getInstance().unregister(this);
		activity.handleResponse(response);
	}
}
