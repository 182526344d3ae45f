package com.braviren.client.yidai.mytransfer;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.TransLoanDataResponse;

/**
 * Hands every TransLoanDataResponse to the release activity, without filtering.
 */
class ReleaseTransferEventHandler implements EventHandler<TransLoanDataResponse> {
	final ReleaseTransferActivity activity;

	ReleaseTransferEventHandler(ReleaseTransferActivity activity) {
		this.activity = activity;
	}

	public void onEventMainThread(TransLoanDataResponse response) {
		onEvent2(response);
	}

	@Override
	public void onEvent2(TransLoanDataResponse response) {
		activity.handleTransferInfo(response);
	}

}
