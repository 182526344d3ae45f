/*
 * Relays an AreaInfoResponse to the handler of an AreaInfoDialog: a failure posts code 2 with the
 * error text, a success posts code 1 with the whole response, so the dialog's handler rather than
 * this listener touches the views.
 */
package com.braviren.client.yidai.regist;

import android.os.Message;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.AreaInfoResponse;

class SubBankQueryListener implements EventHandler<AreaInfoResponse>{

	SubBankQueryListener(AreaInfoDialog owner) {
		this.owner = owner;
	}

	final AreaInfoDialog owner;
	
	public void onEventMainThread(AreaInfoResponse response) {
		handleEvent(response);
	}

	@Override
	public void handleEvent(AreaInfoResponse obj) {
		handleResult(obj);
	}

	/**
	 * obtainMessage takes a pooled Message already targeted at the dialog's handler, so
	 * sendMessage hands it to that handler's thread.
	 */
	private void handleResult(AreaInfoResponse obj){ 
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
