package com.braviren.client.yidai.regist;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.BindBankCardByQuickPayResponse;

/**
 * Forwards bind-card responses to the activity, which owns the result handling.
 */
class BindResultListener implements EventHandler<BindBankCardByQuickPayResponse> {
	
	final RegBindCardByQuickPayActivity activity;

	BindResultListener(RegBindCardByQuickPayActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Both entry points share onEvent2.
	 */
	public void onEventMainThread(BindBankCardByQuickPayResponse event) {
		onEvent2(event);
	}
	
	@Override
	public void onEvent2(BindBankCardByQuickPayResponse event) {
		activity.handleBindResponse(event);
	}

}
