/*
 * Converts the bank-info response into a message for RegVAmountActivity's handler. A failure sends
 * code 2 with the error text, and a success sends code 3 with the bank name and card number.
 */
package com.braviren.client.yidai.regist;

import android.os.Message;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.GetVBankInfoResponse;

class VAmountResultListener implements EventHandler<GetVBankInfoResponse> {
	final RegVAmountActivity activity;
	
	VAmountResultListener(RegVAmountActivity act) {
		this.activity = act;
	}

	public void onEventMainThread(GetVBankInfoResponse response) {
		handleEvent(response);
	}
	
	@Override
	public void handleEvent(GetVBankInfoResponse response) {
		dispatchResult(response);
	}
	
	private void dispatchResult(GetVBankInfoResponse response) {		
		if (!response.isSuccess()) {
			Message msg = activity.mHandler.obtainMessage();
			msg.what = 2;
			msg.obj = response.getMessage();
			activity.mHandler.sendMessage(msg);
		} else {
			String bankName = response.getBankName();
			String cardNoHead = response.getCardNo();
			
			Message msg = activity.mHandler.obtainMessage();
			msg.what = 3;
			// VAmountHandler reads index 0 as the bank name and index 1 as the card number when it
			// builds its heading, so this order must match.
			msg.obj = new Object[]{bankName, cardNoHead};
			activity.mHandler.sendMessage(msg);
		}
	}
}
