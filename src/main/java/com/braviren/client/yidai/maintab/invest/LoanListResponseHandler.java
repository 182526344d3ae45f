/*
 * Passes every loan list response from the event bus, null included, to
 * LoanListForInvestFragment.handleLoanList with no filtering. Both entry points take the same
 * path.
 */
package com.braviren.client.yidai.maintab.invest;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.GetLoanListResponse;

class LoanListResponseHandler implements EventHandler<GetLoanListResponse> {

	final LoanListForInvestFragment fragment;

	LoanListResponseHandler(LoanListForInvestFragment fragment) {
		this.fragment = fragment;
	}

	public void onEventMainThread(GetLoanListResponse event) {
		this.handleEvent(event);
	}

	@Override
	public void handleEvent(GetLoanListResponse event) {
		fragment.handleLoanList(event);
	}

}
