package com.braviren.client.yidai.maintab.account;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.UserMessageResponse;

/**
 * Forwards UserMessageResponse events to AccountFragment.handleTransferResult only when they carry
 * the tag the fragment posts in onResume, so answers requested elsewhere are ignored.
 */
class TransferListener implements EventHandler<UserMessageResponse> {

	final AccountFragment fragment;

	TransferListener(AccountFragment fragment) {
		this.fragment = fragment;
	}

	public void onEventMainThread(UserMessageResponse event) {
		handleEvent(event);
	}


	@Override
	public void handleEvent(UserMessageResponse event) {
		// This is the same literal as AccountFragment.fragmentTag; changing one without the other
		// drops every response.
		if ("AccountPageFragment".equals(event.getTag())) {
			fragment.handleTransferResult(event);
		}
	}
}
