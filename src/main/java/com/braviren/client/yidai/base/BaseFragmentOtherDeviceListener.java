/*
 * Bus handler that turns a ContentEvent into the fragment activity's relogin dialog, using the
 * event's text as the message; onEventMainThread just forwards to handleEvent.
 */
package com.braviren.client.yidai.base;

import com.braviren.client.yidai.event.ContentEvent;
import com.braviren.client.yidai.event.EventHandler;

class BaseFragmentOtherDeviceListener implements EventHandler<ContentEvent> {

	BaseFragmentOtherDeviceListener( BaseFragmentActivity activity ) {
		this.activity = activity;
	}

	final BaseFragmentActivity activity;
	public void onEventMainThread(ContentEvent event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(ContentEvent event) {
		activity.toLogin(event.getText());
	}
};
