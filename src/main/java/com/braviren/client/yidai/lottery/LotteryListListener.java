/*
 * Passes LotteryListResponse events to the owning LotteryListActivity; both entry points end in
 * handleListResult, which updates the list views.
 */
package com.braviren.client.yidai.lottery;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.LotteryListResponse;

class LotteryListListener implements EventHandler<LotteryListResponse> {
	final LotteryListActivity activity;

	LotteryListListener(LotteryListActivity activity) {
		this.activity = activity;
	}

	public void onEventMainThread(LotteryListResponse response) {
		handleEvent(response);
	}

	@Override
	public void handleEvent(LotteryListResponse response) {
		activity.handleListResult(response);
	}
}
