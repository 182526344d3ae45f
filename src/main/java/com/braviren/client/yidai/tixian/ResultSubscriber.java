package com.braviren.client.yidai.tixian;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.CashResponse;

/**
 * Holds the activity until it is unregistered in unRegistListener.
 */
class ResultSubscriber implements EventHandler<CashResponse>{
	final AccountTiXianActivity activity;

	ResultSubscriber(AccountTiXianActivity activity) {
		this.activity = activity;
	}

	// Called by name by the event bus
	public void onEventMainThread(CashResponse response) {
		onEvent2(response);
	}

	@Override
	public void onEvent2(CashResponse response) {
		activity.handleCashResult(response);
	}

}
