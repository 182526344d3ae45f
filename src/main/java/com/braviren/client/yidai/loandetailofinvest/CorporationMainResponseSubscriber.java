/*
 * Forwards each CorporationMainResponse it receives to the activity's onProductResult;
 * onEventMainThread is the bus entry point and delegates to handleEvent, so both routes reach the
 * activity the same way.
 */
package com.braviren.client.yidai.loandetailofinvest;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.CorporationMainResponse;

class CorporationMainResponseSubscriber implements EventHandler<CorporationMainResponse> {

	final LoanDetailOfInvestActivity activity;

	CorporationMainResponseSubscriber(LoanDetailOfInvestActivity activity) {
		this.activity = activity;
	}

	public void onEventMainThread(CorporationMainResponse event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(CorporationMainResponse event) {
		activity.onProductResult(event);
	}
}
