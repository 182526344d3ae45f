/*
 * Relays the result of QuickPayBankCodesRequest, registered only for the bank list type, to the
 * dialog's handler. It uses the same codes as the other bank listener, so the handler treats both
 * lists alike: 2 with the error text, 1 with the response.
 */
package com.braviren.client.yidai.regist;

import android.os.Message;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.BankCodesResponse;

class BankCodeSecondQueryListener implements EventHandler<BankCodesResponse>{

	BankCodeSecondQueryListener(BankCodeDialog owner) {
		this.owner = owner;
	}

	final BankCodeDialog owner;
	

	public void onEventMainThread(BankCodesResponse response) {
		handleEvent(response);
	}

	@Override
	public void handleEvent(BankCodesResponse obj) {
		handleResult(obj);
	}

	private void handleResult(BankCodesResponse obj){ 
		if (!obj.isSuccess()){
			Message msg = owner.handler.obtainMessage();
			msg.what = 2;  
			msg.obj = obj.getMessage();
			owner.handler.sendMessage(msg); 
		}else{
			// Sending the whole response lets the handler read both the main and the other bank
			// lists from it.
			Message msg = owner.handler.obtainMessage();
			msg.what = 1;  
			msg.obj = obj;
			owner.handler.sendMessage(msg);
		}
	}


}
