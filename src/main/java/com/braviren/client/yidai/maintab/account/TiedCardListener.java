package com.braviren.client.yidai.maintab.account;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.ChargeQueryResponse;

/**
 * Forwards ChargeQueryResponse events to AccountFragment.handleTiedResult, but only those carrying
 * the tag that RechargeCallback puts on its request.
 */
class TiedCardListener implements EventHandler<ChargeQueryResponse> {

	final AccountFragment fragment;

	TiedCardListener(AccountFragment fragment) {
		this.fragment = fragment;
	}

	public void onEventMainThread(ChargeQueryResponse event) {
		handleEvent(event);
	}


	@Override
	public void handleEvent(ChargeQueryResponse event) {
		// The constant is the receiver of equals, so a null tag just fails the check.
		if ("AccountPageFragment".equals(event.getTag())) {
			fragment.handleTiedResult(event);
		}
	}
}
