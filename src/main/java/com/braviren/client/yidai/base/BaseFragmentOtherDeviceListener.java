package com.braviren.client.yidai.base;

import com.braviren.client.yidai.event.ContentEvent;
import com.braviren.client.yidai.event.EventHandler;

/**
 * Uses the event's text as the relogin reason, so the prompt wording comes from the sender.
 */
class BaseFragmentOtherDeviceListener implements EventHandler<ContentEvent> {

	BaseFragmentOtherDeviceListener( BaseFragmentActivity activity ) {
		this.activity = activity;
	}

	final BaseFragmentActivity activity;
	public void onEventMainThread(ContentEvent event) {
		onEvent2(event);
	}

	@Override
	public void onEvent2(ContentEvent event) {
		activity.toLogin(event.getText());
	}
};
