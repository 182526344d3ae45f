/*
 * Bus handler that shows BaseActivity's relogin dialog with the ContentEvent's text as the
 * message; onEventMainThread forwards to handleEvent.
 */
package com.braviren.client.yidai.base;

import com.braviren.client.yidai.event.ContentEvent;
import com.braviren.client.yidai.event.EventHandler;

class LoginOnOtherDeviceListener implements EventHandler<ContentEvent> {

	LoginOnOtherDeviceListener( BaseActivity activity ) {
		this.activity = activity;
	}

	final BaseActivity activity;
	public void onEventMainThread(ContentEvent event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(ContentEvent event) {
		activity.toLogin(event.getText());
	}
};
