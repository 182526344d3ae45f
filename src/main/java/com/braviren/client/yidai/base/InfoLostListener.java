/*
 * Bus handler for BaseActivity that answers an EmptyEvent by showing the relogin dialog with the
 * local_login_infochanged message; onEventMainThread only forwards to handleEvent.
 */
package com.braviren.client.yidai.base;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.event.EmptyEvent;
import com.braviren.client.yidai.event.EventHandler;

class InfoLostListener implements EventHandler<EmptyEvent> {

	InfoLostListener ( BaseActivity activity ) {
		this.activity = activity;
	}

	final BaseActivity activity;
	public void onEventMainThread(EmptyEvent event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(EmptyEvent event) {
		activity.toLogin(R.string.local_login_infochanged);
	}
};
