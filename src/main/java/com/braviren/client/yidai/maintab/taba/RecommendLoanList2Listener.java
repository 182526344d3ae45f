package com.braviren.client.yidai.maintab.taba;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.RecommendLoanListResponse2;

class RecommendLoanList2Listener implements EventHandler<RecommendLoanListResponse2> {
	final HomeTabFragment fragment;

	RecommendLoanList2Listener(HomeTabFragment car) {
		fragment = car;
	}

	/**
	 * Main-thread entry point; it forwards to handleEvent, so both delivery paths reach the fragment
	 * the same way.
	 */
	public void onEventMainThread(RecommendLoanListResponse2 t) {
		handleEvent(t);
	}

	@Override
	public void handleEvent(RecommendLoanListResponse2 event) {
		fragment.handleLoanResponse(event);
	}
}
