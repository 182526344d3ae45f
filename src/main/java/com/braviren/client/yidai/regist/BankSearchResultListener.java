/*
 * Turns bank-list responses into messages for the view holder's handler. A failed response sends
 * what 2 with only its message text. A successful response sends what 1 with the whole response.
 * onEventMainThread and handleEvent both lead to the same routing.
 */
package com.braviren.client.yidai.regist;

import android.os.Message;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.GetBankListResponse;

class BankSearchResultListener implements EventHandler<GetBankListResponse> {
	final RegBindCardViewHolder owner;

	BankSearchResultListener(RegBindCardViewHolder owner) {
		this.owner = owner;
	}

	public void onEventMainThread(GetBankListResponse event) {
		handleEvent(event);

	}

	@Override
	public void handleEvent(GetBankListResponse event) {
		handleBankListResult(event);
	}

	private void handleBankListResult(GetBankListResponse resp) {

		// resp must be non-null, because isSuccess is called on it with no check.
		if (!resp.isSuccess()) {
			Message message = owner.handler.obtainMessage();
			message.what = 2;
			message.obj = resp.getMessage();
			owner.handler.sendMessage(message);
		} else {
			Message message = owner.handler.obtainMessage();
			message.what = 1;
			message.obj = resp;
			owner.handler.sendMessage(message);
		}

	}

}
