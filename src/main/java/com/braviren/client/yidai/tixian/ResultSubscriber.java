/*
 * Bridges the event bus to the activity on the main thread: cash responses go to handleCashResult
 * and record lists go to handleRecordList.
 */
package com.braviren.client.yidai.tixian;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.CashResponse;
import com.braviren.client.yidai.request.MoneyRecordListResponse;

class ResultSubscriber implements EventHandler<CashResponse>{
	final AccountTiXianActivity activity;

	ResultSubscriber(AccountTiXianActivity activity) {
		this.activity = activity;
	}

	// Called by name by the event bus
	public void onEventMainThread(CashResponse response) {
		handleEvent(response);
	}

	// The withdrawal records asked for in onCreate
	public void onEventMainThread(MoneyRecordListResponse response) {
		activity.handleRecordList(response);
	}

	/**
	 * The typed entry point, so direct callers and the method the bus calls by name share one
	 * path.
	 */
	@Override
	public void handleEvent(CashResponse response) {
		activity.handleCashResult(response);
	}

}
