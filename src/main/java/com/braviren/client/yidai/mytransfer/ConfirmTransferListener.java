/*
 * Passes a release-transfer reply from the event bus to the owning ConfirmTransferActivity. Both
 * onEventMainThread and handleEvent end in handleResponse, so the activity does all of the view
 * work.
 */
package com.braviren.client.yidai.mytransfer;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.ReleaseTransferLoanResponse;

class ConfirmTransferListener implements EventHandler<ReleaseTransferLoanResponse> {
	final ConfirmTransferActivity activity;
	ConfirmTransferListener(ConfirmTransferActivity activity){
		this.activity = activity;
	}

	public void onEventMainThread(ReleaseTransferLoanResponse response) {
		handleEvent(response);
	}

	@Override
	public void handleEvent(ReleaseTransferLoanResponse response) {
		activity.handleResponse(response);
	}

	
}
