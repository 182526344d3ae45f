/*
 * Bus handler that answers an IdleEvent with a long toast saying the server is temporarily
 * unavailable and to retry later; onEventMainThread forwards to handleEvent.
 */
package com.braviren.client.yidai.base;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.event.IdleEvent;

class BaseFragmentServerUnavailableListener implements EventHandler<IdleEvent> {

	BaseFragmentServerUnavailableListener ( BaseFragmentActivity activity ) {
		this.activity = activity;
	}

	final BaseFragmentActivity activity;
	public void onEventMainThread(IdleEvent event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(IdleEvent event) {
		activity.toastMsg("服务器暂时不可用，请稍后再试！");
	}
};
