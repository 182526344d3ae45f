/*
 * Relays each TransLoanDataResponse to the activity's handleTransferInfo; onEventMainThread and
 * handleEvent both end in that call.
 */
package com.braviren.client.yidai.mytransfer;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.TransLoanDataResponse;

class ReleaseTransferEventHandler implements EventHandler<TransLoanDataResponse> {
	final ReleaseTransferActivity activity;

	ReleaseTransferEventHandler(ReleaseTransferActivity activity) {
		this.activity = activity;
	}

	public void onEventMainThread(TransLoanDataResponse response) {
		handleEvent(response);
	}

	@Override
	public void handleEvent(TransLoanDataResponse response) {
		activity.handleTransferInfo(response);
	}

}
