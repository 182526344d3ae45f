package com.braviren.client.yidai.maintab.account;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.CashDataResponse;

/**
 * Passes every CashDataResponse from the EventBus to AccountFragment.handleLoadResult. Unlike the
 * two tagged listeners it checks no tag, so any cash data response reaches the fragment while it
 * is registered.
 */
class LoadResultListener implements EventHandler<CashDataResponse> {

	final AccountFragment fragment;

	LoadResultListener(AccountFragment fragment) {
		this.fragment = fragment;
	}

	public void onEventMainThread(CashDataResponse event) {
		handleEvent(event);
	}


	@Override
	public void handleEvent(CashDataResponse event) {
		fragment.handleLoadResult(event);
	}
}
