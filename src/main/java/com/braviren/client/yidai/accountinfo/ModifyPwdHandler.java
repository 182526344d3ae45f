/*
 * Shows the outcome of a password request in ModifyPwdActivity from messages on the handler's
 * looper. Every message first hides the progress bar, including messages whose what is neither 1
 * nor 2.
 */
package com.braviren.client.yidai.accountinfo;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class ModifyPwdHandler extends Handler {
	final ModifyPwdActivity activity;

	ModifyPwdHandler(ModifyPwdActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.progressBar.setVisibility(View.GONE);
		// What 1 shows the text in msg.obj as a plain cancelable alert, whatever the action.
		if (msg.what == 1) {
			activity.alertCancelableMsg((String) msg.obj);
		} else if (msg.what == 2) {
			// What 2 depends on the action. Action 3 shows the text in a dialog whose OK button
			// finishes the activity. Actions 1 and 2 show an alert with code 1. Any other action
			// shows a plain cancelable alert.
			if (activity.action == 3) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						activity);
				builder.setTitle("提示");
				builder.setMessage((String) msg.obj);
				builder.setPositiveButton("确定", new ModifyPwdDialogClickListener(this));
				builder.show();
			} else if (activity.action == 1
					|| activity.action == 2) {
				activity.alertCancelableMsgByCode(
						(String) msg.obj, 1);
			} else {
				activity.alertCancelableMsg((String) msg.obj);
			}
		}
	}
}
