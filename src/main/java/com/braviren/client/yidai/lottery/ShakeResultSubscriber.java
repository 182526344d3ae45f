/*
 * Hands each FreePrizeDrawResponse to LotteryShakeActivity.onShakeResult. onEventMainThread and
 * handleEvent both end in that single call, and the target activity is fixed when the subscriber
 * is built.
 */
package com.braviren.client.yidai.lottery;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.FreePrizeDrawResponse;

class ShakeResultSubscriber implements
		EventHandler<FreePrizeDrawResponse> {

	final LotteryShakeActivity activity;
	
	ShakeResultSubscriber(LotteryShakeActivity activity) {
		this.activity = activity;
	}

	public void onEventMainThread(FreePrizeDrawResponse event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(FreePrizeDrawResponse event) {
		this.activity.onShakeResult(event);
	}

}
