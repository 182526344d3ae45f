/*
 * Bus handler that answers a PlainEvent by calling lockApp on its BaseActivity, which itself
 * checks the session and the exempt activity types.
 */
package com.braviren.client.yidai.base;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.event.PlainEvent;

class LockAppListener implements EventHandler<PlainEvent> {

	LockAppListener( BaseActivity activity ) {
		this.activity = activity;
	}

	final BaseActivity activity;
	public void onEventMainThread(PlainEvent event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(PlainEvent event) {
		activity.lockApp();
	}
};
