/*
 * Forwards BindEntCodeResponse events from the event bus to its SetLockPatternActivity. The
 * activity dismisses loading and routes on the outcome; both the named event method and
 * handleEvent end in that one call.
 */
package com.braviren.client.yidai.lockpattern;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.BindEntCodeResponse;

class SetLockPatternResultListener implements EventHandler<BindEntCodeResponse> {

	final SetLockPatternActivity activity;

	SetLockPatternResultListener(final SetLockPatternActivity activity) {
		this.activity = activity;
	}

	// looked up by name by the event bus
	public void onEventMainThread(final BindEntCodeResponse response) {
		handleEvent(response);
	}

	@Override
	public void handleEvent(final BindEntCodeResponse response) {
		this.activity.handleLockPatternResult(response);
	}

}
