/*
 * Turns a sub-bank search result from the event bus into a message for the holder's handler. A
 * failure becomes what 2 carrying the error text, and a success becomes what 1 carrying the whole
 * response. The handler does the UI work, so this listener touches no views.
 */
package com.braviren.client.yidai.regist;

import android.os.Message;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.GetBankListResponse;

class BankQueryListener implements EventHandler<GetBankListResponse> {

	final BindCardViewHolder owner;

	BankQueryListener(BindCardViewHolder owner) {
		this.owner = owner;
	}

	public void onEventMainThread(GetBankListResponse event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(GetBankListResponse event) {
		handleQueryBank(event);
	}

	private void handleQueryBank(GetBankListResponse event) {
		if (!event.isSuccess()) {
			Message msgObj = owner.handler.obtainMessage();
			msgObj.what = 2;
			msgObj.obj = event.getMessage();
			owner.handler.sendMessage(msgObj);
		} else {
			Message msgObj = owner.handler.obtainMessage();
			msgObj.what = 1;
			msgObj.obj = event;
			owner.handler.sendMessage(msgObj);
		}
	}

}
