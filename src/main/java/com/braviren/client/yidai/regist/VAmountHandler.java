/*
 * Applies bank card results to RegVAmountActivity on the handler's thread. Code 2 shows an error,
 * 3 fills the heading with the bank name and card number, and 4 sets step 3 and moves on. Every
 * message first hides the progress bar.
 */
package com.braviren.client.yidai.regist;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;

import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.EntCodeLauncher;

class VAmountHandler extends Handler {
	final RegVAmountActivity activity;
	
	VAmountHandler(RegVAmountActivity act) {
		this.activity = act;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// Any exception raised by these updates, such as a failed cast of msg.obj, is caught and
		// only printed.
		try {
			activity.progressBar.setVisibility(View.GONE);
			if (msg.what == 2) {
				// The alert is shown only if getRegistValues returns non-null for the key "2".
				// Otherwise the message is dropped with no alert.
				String value = RegVAmountActivity.getRegistValues(String.valueOf(msg.what));
				if(value == null){
					return;
				}
				activity.alertCancelableMsgByCode((String) msg.obj, 1);
				return;
			} else if (msg.what == 3) {
				Object[] values = (Object[]) msg.obj;
				// values[0] is the bank name and values[1] is the card number, wrapped in a
				// colored font tag and rendered by Html.fromHtml.
				String open = "系统已向您的" + (String) values[0] + " <font color='#ff7802'>" + (String) values[1] + "</font> 的银行卡转账，请填写收到的金额并提交<br>";
				activity.title_txt.setText(Html.fromHtml(open));
				
			} else if (msg.what == 4){
				LoginManager.getInstance().setStep(3);
				
				// Posts an EntCodeLauncher with 2, and RegSuccessNavigator reacts to
				// EntCodeLauncher events. The activity then finishes without setting a result.
				EventBus.getInstance().post(new EntCodeLauncher(activity, 2));
				activity.finishActivityAndNotSetResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
