/*
 * Forwards the bank-card bind response from the event bus to
 * RegBindCardByQuickPayActivity.handleBindResponse.
 */
package com.braviren.client.yidai.regist;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.BindBankCardByQuickPayResponse;

class BindResultListener implements EventHandler<BindBankCardByQuickPayResponse> {
	
	final RegBindCardByQuickPayActivity activity;

	BindResultListener(RegBindCardByQuickPayActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Both entry points share handleEvent.
	 */
	public void onEventMainThread(BindBankCardByQuickPayResponse event) {
		handleEvent(event);
	}
	
	/**
	 * Unlike the other listeners in this package, this one sends no handler message and calls the
	 * activity directly.
	 */
	@Override
	public void handleEvent(BindBankCardByQuickPayResponse event) {
		activity.handleBindResponse(event);
	}

}
