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
		onEvent2(event);
	}

	@Override
	public void onEvent2(LoanRecordResponse event) {
		this.activity.onLoanResult(event);
	}
	
}
