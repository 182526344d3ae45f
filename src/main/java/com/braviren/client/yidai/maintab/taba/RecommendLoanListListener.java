package com.braviren.client.yidai.maintab.taba;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.RecommendLoanListResponse;

class RecommendLoanListListener implements EventHandler<RecommendLoanListResponse> {
	final HomeTabFragment fragment;

	RecommendLoanListListener(HomeTabFragment car) {
		fragment = car;
	}

	public void onEventMainThread(RecommendLoanListResponse t) {
		onEvent2(t);
	}

	@Override
	public void onEvent2(RecommendLoanListResponse event) {
		fragment.handleBannerResponse(event);
	}
}
