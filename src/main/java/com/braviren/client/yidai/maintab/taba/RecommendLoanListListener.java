/*
 * Forwards each RecommendLoanListResponse, whether it arrives through onEventMainThread or
 * handleEvent, to the fragment's handleBannerResponse without filtering.
 */
package com.braviren.client.yidai.maintab.taba;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.RecommendLoanListResponse;

class RecommendLoanListListener implements EventHandler<RecommendLoanListResponse> {
	final HomeTabFragment fragment;

	RecommendLoanListListener(HomeTabFragment car) {
		fragment = car;
	}

	public void onEventMainThread(RecommendLoanListResponse t) {
		handleEvent(t);
	}

	@Override
	public void handleEvent(RecommendLoanListResponse event) {
		fragment.handleBannerResponse(event);
	}
}
