/*
 * Hands each PrizeListResponse to PrizeListActivity.handleListResult. onEventMainThread and
 * handleEvent both lead to that one call, and the target activity is fixed at construction.
 */
package com.braviren.client.yidai.lottery;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.PrizeListResponse;

/**
 * 记录结果订阅器
 * 
 * 
 */
class PrizeListSubscriber implements EventHandler<PrizeListResponse> {

	final PrizeListActivity activity;

	PrizeListSubscriber(PrizeListActivity activity) {
		this.activity = activity;
	}

	public void onEventMainThread(PrizeListResponse event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(PrizeListResponse event) {
		activity.handleListResult(event);
	}

}
