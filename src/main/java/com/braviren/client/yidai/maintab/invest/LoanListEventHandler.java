/*
 * Forwards result events from the bus to LoanListForInvestFragment, but only those whose text
 * equals the string the fragment uses as its TAG. Events for other screens are ignored, and both
 * entry points take the same path.
 */
package com.braviren.client.yidai.maintab.invest;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.loan2.ResultEvent;

class LoanListEventHandler implements EventHandler<ResultEvent> {

	final LoanListForInvestFragment fragment;

	LoanListEventHandler(LoanListForInvestFragment fragment) {
		this.fragment = fragment;
	}

	public void onEventMainThread(ResultEvent event) {
		this.handleEvent(event);
	}

	@Override
	public void handleEvent(ResultEvent event) {
		if ("LoanListForInvestFragment".equals(event.getText())) {
			fragment.handleLoanEvent(event);
		}
	}
}
