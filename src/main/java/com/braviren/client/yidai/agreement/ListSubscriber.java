/*
 * Forwards each ProtocolListResponse from onEventMainThread, through handleEvent, to showList on
 * its AgreementListActivity. That activity registers it in onCreate and unregisters it in
 * unRegistListener.
 */
package com.braviren.client.yidai.agreement;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.ProtocolListResponse;

class ListSubscriber implements EventHandler<ProtocolListResponse> {
	
	final AgreementListActivity activity;

	ListSubscriber(AgreementListActivity activity) {
		this.activity = activity;
	}

	public void onEventMainThread(ProtocolListResponse event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(ProtocolListResponse event) {
		activity.showList(event);
	}
}
