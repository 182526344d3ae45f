package com.braviren.client.yidai.maintab.taba;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.RecommendLoanListResponse2;

class RecommendLoanList2Listener implements EventHandler<RecommendLoanListResponse2> {
	final HomeTabFragment fragment;

	RecommendLoanList2Listener(HomeTabFragment car) {
		fragment = car;
	}

	/**
	 * Main-thread entry point; it forwards to onEvent2, so both delivery paths reach the fragment
	 * the same way.
	 */
	public void onEventMainThread(RecommendLoanListResponse2 t) {
		onEvent2(t);
	}

	@Override
	public void onEvent2(RecommendLoanListResponse2 event) {
		fragment.handleLoanResponse(event);
	}
}
