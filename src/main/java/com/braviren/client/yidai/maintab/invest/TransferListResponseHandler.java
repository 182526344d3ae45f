/*
 * Passes every transfer list response from the event bus, null included, to
 * TransferLoanListFragment.handleTransferList with no filtering. onEventMainThread and handleEvent
 * take the same path.
 */
package com.braviren.client.yidai.maintab.invest;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.TransferLoanListResponse;

class TransferListResponseHandler implements EventHandler<TransferLoanListResponse> {

	final TransferLoanListFragment fragment;

	TransferListResponseHandler(TransferLoanListFragment fragment) {
		this.fragment = fragment;
	}

	public void onEventMainThread(TransferLoanListResponse event) {
		this.handleEvent(event);
	}

	@Override
	public void handleEvent(TransferLoanListResponse event) {
		fragment.handleTransferList(event);
	}

}
