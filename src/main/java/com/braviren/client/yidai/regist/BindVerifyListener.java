/*
 * Handles the phone-verify query. A failure posts code 2 with the error text. A success posts code
 * 3 with the verify flag and phone number, which the handler uses to show or hide phone
 * verification.
 */
package com.braviren.client.yidai.regist;

import android.os.Message;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.GetIsVerifyResponse;

class BindVerifyListener implements EventHandler<GetIsVerifyResponse>{

	BindVerifyListener(RegBindCardByDaikouActivity owner) {
		this.activity = owner;
	}

	final RegBindCardByDaikouActivity activity;

	public void onEventMainThread(GetIsVerifyResponse response) {
		handleEvent(response);
	}

	@Override
	public void handleEvent(GetIsVerifyResponse obj) {
		handleVerifyResult(obj);

	}

	private void handleVerifyResult(GetIsVerifyResponse obj){
		if (!obj.isSuccess()){
			Message msg = activity.handler.obtainMessage();
			msg.what = 2;  
			msg.obj = obj.getMessage();
			activity.handler.sendMessage(msg);
		}else{
			boolean verify = obj.isVerify();
			String tel = obj.getPhone();
			Message msg = activity.handler.obtainMessage();
			msg.what = 3;  
			// Packed as Object[]{Boolean, String}: the flag is autoboxed here and unboxed by the
			// handler, which reads the phone only when the flag is true.
			msg.obj = new Object[]{verify,tel};
			activity.handler.sendMessage(msg); 
		}
	}

}
