/*
 * Bus handler for the fragment-activity base that answers an EmptyEvent by showing the relogin
 * dialog with the local_login_infochanged text; onEventMainThread only forwards to handleEvent.
 */
package com.braviren.client.yidai.base;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.event.EmptyEvent;
import com.braviren.client.yidai.event.EventHandler;

class BaseFragmentInfoLostListener implements EventHandler<EmptyEvent> {

	BaseFragmentInfoLostListener( BaseFragmentActivity activity ) {
		this.activity = activity;
	}

	final BaseFragmentActivity activity;
	public void onEventMainThread(EmptyEvent event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(EmptyEvent event) {
		activity.toLogin(R.string.local_login_infochanged);
	}
};
