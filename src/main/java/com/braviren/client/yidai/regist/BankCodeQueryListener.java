/*
 * Relays the result of BankCodesRequest to the dialog's handler rather than touching views. A
 * failure becomes message 2 with the server text, and a success becomes message 1 carrying the
 * whole response. The dialog registers it only for the bank code type.
 */
package com.braviren.client.yidai.regist;

import android.os.Message;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.BankCodesResponse;

class BankCodeQueryListener implements EventHandler<BankCodesResponse>{

	BankCodeQueryListener(BankCodeDialog owner) {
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

	/**
	 * obtainMessage takes a pooled Message already targeted at the dialog's handler, so
	 * sendMessage hands it to that handler's thread.
	 */
	private void handleResult(BankCodesResponse obj){ 
		if (!obj.isSuccess()){
			Message msg = owner.handler.obtainMessage();
			msg.what = 2;  
			msg.obj = obj.getMessage();
			owner.handler.sendMessage(msg); 
		}else{
			Message msg = owner.handler.obtainMessage();
			msg.what = 1;  
			msg.obj = obj;
			owner.handler.sendMessage(msg);
		}
	}

}
