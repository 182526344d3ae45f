/*
 * Receives UserMessageResponse events from the event bus and passes to VerifyLockPatternActivity
 * only those tagged with that activity's TAG string.
 */
package com.braviren.client.yidai.lockpattern;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.UserMessageResponse;

class VerifyResultListener implements EventHandler<UserMessageResponse> {

	final VerifyLockPatternActivity activity;
	
	VerifyResultListener(final VerifyLockPatternActivity activity) {
		this.activity = activity;
	}

	// looked up by name by the event bus
	public void onEventMainThread(final UserMessageResponse response) {
		handleEvent(response);
	}

	@Override
	public void handleEvent(final UserMessageResponse response) {
		String tag = response.getTag();
		// The string equals the activity's TAG, so responses to requests posted elsewhere are
		// ignored.
		if ("VerifyLockPatternActivity".equals(tag)) {
			this.activity.handleVerifyResult(response);
		}
	}
}
