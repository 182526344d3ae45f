/*
 * Bus handler that answers a PlainEvent by calling lockApp on its fragment activity, which checks
 * the session itself; onEventMainThread only forwards to handleEvent.
 */
package com.braviren.client.yidai.base;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.event.PlainEvent;

class BaseFragmentLockAppListener implements EventHandler<PlainEvent> {

	BaseFragmentLockAppListener( BaseFragmentActivity activity ) {
		this.activity = activity;
	}

	final BaseFragmentActivity activity;
	public void onEventMainThread(PlainEvent event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(PlainEvent event) {
		activity.lockApp();
	}
};
