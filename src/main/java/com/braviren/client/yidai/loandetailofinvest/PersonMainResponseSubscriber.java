/*
 * Hands every GetPersonMainResponse to the activity's onInvestResult; onEventMainThread, the bus
 * entry, delegates to handleEvent, so both delivery routes end in that single call.
 */
package com.braviren.client.yidai.loandetailofinvest;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.GetPersonMainResponse;

class PersonMainResponseSubscriber implements EventHandler<GetPersonMainResponse> {
	final LoanDetailOfInvestActivity activity;

	PersonMainResponseSubscriber(LoanDetailOfInvestActivity activity) {
		this.activity = activity;
	}

	public void onEventMainThread(GetPersonMainResponse event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(GetPersonMainResponse event) {
		activity.onInvestResult(event);
	}
}
