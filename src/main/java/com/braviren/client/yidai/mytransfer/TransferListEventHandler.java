package com.braviren.client.yidai.mytransfer;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.TransferListResponse;

/**
 * Bus subscriber that hands list responses to its own fragment.
 */
class TransferListEventHandler implements EventHandler<TransferListResponse> {
	final TransferListFragment fragment;

	TransferListEventHandler(TransferListFragment fragment) {
		this.fragment = fragment;
	}

	public void onEventMainThread(TransferListResponse response) {
		handleEvent(response);
	}

	@Override
	public void handleEvent(TransferListResponse response) {
		// Every tab receives every response; only the tab whose type equals getType()
		// handles it.
		if (response.getType() == fragment.getTransferType()) {
			fragment.handleResponse(response);
		}
	}
}
