/*
 * Applies a cash result to the activity's views, on the thread whose looper was current when the
 * handler was built.
 */
package com.braviren.client.yidai.tixian;

import android.os.Handler;
import android.os.Message;

import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.request.CashResponse;

import java.util.Map;

class TixianHandler extends Handler{
	final AccountTiXianActivity activity;

	TixianHandler(AccountTiXianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// For both outcomes the loading indicator is dismissed and the button re-enabled, undoing
		// what onClick did at submission.
		activity.mViewHolder.dismissLoading();
		activity.submitBtn.setEnabled(true);
		if(msg.what == 1){
			activity.alertCancelableMsg((String)msg.obj);
		}else if(msg.what == 2){
			if(msg.obj != null){
				CashResponse resp = (CashResponse)msg.obj;
				if(resp != null){
					try {
						Map<String, String> values = resp.getValues();
						// The new balance comes from the "amt" value, and the same value is stored
						// in LoginManager. Any exception here is printed, and the success alert
						// with code 1 still shows.
						activity.amountText.setText("￥" + activity.formatAmount(values.get("amt"))+"元");
						LoginManager.getInstance().setCash(values.get("amt")+"元");
						activity.amountEdit.setText("");
						activity.payPwdInput.setText("");
					}catch (Exception e){
						e.printStackTrace();
					}
					activity.alertUnCancelableMsg(resp.getMessage(), 1);
				}
			}
		}
	}
}
