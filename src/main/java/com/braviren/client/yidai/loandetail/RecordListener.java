package com.braviren.client.yidai.loandetail;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.LoanRecordResponse;

/**
 * Forwards loan record responses to one activity instance and holds a strong reference to it.
 */
class RecordListener implements EventHandler<LoanRecordResponse> {
	final LoanRecordActivity activity;
	
	RecordListener(LoanRecordActivity activity) {
		this.activity = activity;
	}
	
	// Invoked by the event bus on the main thread, looked up by method name
	public void onEventMainThread(LoanRecordResponse event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(LoanRecordResponse event) {
		this.activity.onLoanResult(event);
	}
	
}
