/*
 * Forwards the earlier-bind-info response to the activity's handler. A failure becomes code 2 with
 * the error text. A success becomes code 5 with the response, which the handler uses to prefill
 * the form.
 */
package com.braviren.client.yidai.regist;

import android.os.Message;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.BackForBindBankResponse;

class BindInfoListener implements EventHandler<BackForBindBankResponse>{

	BindInfoListener(RegBindCardByDaikouActivity owner) {
		this.activity = owner;
	}

	final RegBindCardByDaikouActivity activity;

	public void onEventMainThread(BackForBindBankResponse response) {
		handleEvent(response);
	}

	@Override
	public void handleEvent(BackForBindBankResponse obj) {
		handleBindInfoResult(obj);

	}

	/**
	 * Codes must match RegBindCardMessageHandler; the success path passes the response itself
	 * because fillBindInfo reads many of its fields.
	 */
	private void handleBindInfoResult(BackForBindBankResponse obj){
		if (!obj.isSuccess()){
			Message msg = activity.handler.obtainMessage();
			msg.what = 2;  
			msg.obj = obj.getMessage();
			activity.handler.sendMessage(msg);
		}else{
			Message msg = activity.handler.obtainMessage();
			msg.what = 5;  
			msg.obj = obj;
			activity.handler.sendMessage(msg); 
		}
	}

}
