package com.braviren.client.yidai.maintab.invest;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.GetLoanListResponse;

/**
 * Passes every list response, null included, to the fragment, which shows an error for null.
 */
class LoanListResponseHandler implements EventHandler<GetLoanListResponse> {

	final LoanListForInvestFragment fragment;

	LoanListResponseHandler(LoanListForInvestFragment fragment) {
		this.fragment = fragment;
	}

	public void onEventMainThread(GetLoanListResponse event) {
		this.onEvent2(event);
	}

	@Override
	public void onEvent2(GetLoanListResponse event) {
		fragment.handleLoanList(event);
	}

}
