/*
 * Passes each GetLoanDetailResponse to the activity's onDetailResult; the bus-facing
 * onEventMainThread and the EventHandler method handleEvent share one path, so either delivery
 * reaches the activity the same way.
 */
package com.braviren.client.yidai.loandetailofinvest;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.GetLoanDetailResponse;

class LoanDetailResponseSubscriber implements EventHandler<GetLoanDetailResponse> {

	final LoanDetailOfInvestActivity activity;

	LoanDetailResponseSubscriber(LoanDetailOfInvestActivity activity) {
		this.activity = activity;
	}

	public void onEventMainThread(GetLoanDetailResponse event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(GetLoanDetailResponse event) {
		activity.onDetailResult(event);
	}
}
