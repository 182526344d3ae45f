/*
 * Applies AccountFragment's results on the looper of the thread that created it, taking the codes
 * that the fragment's handle methods send. Code 1 shows an alert with the error text, code 2 opens
 * the cash data through a MapExtrasLauncher, and code 3 binds the user info into the AccountView.
 */
package com.braviren.client.yidai.maintab.account;

import android.os.Handler;
import android.os.Message;

import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.MapExtrasLauncher;
import com.braviren.client.yidai.request.UserMessageResponse;

import java.util.Map;

class AccountMessageHandler extends Handler {

	final AccountFragment fragment;

	AccountMessageHandler(AccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// The progress bar is then hidden for every message, whatever its code.
		super.handleMessage(msg);

		((AccountView) fragment.presenter).showProgress(false);

		if (msg.what == 1) {
			fragment.getMainActivity().alertCancelableMsg((String) msg.obj);
		} 
		else if (msg.what == 2) {
			// A successful load with no cash data opens nothing.
			if (msg.obj != null) {
				EventBus.getInstance().post(new MapExtrasLauncher(fragment.getActivity(), (Map) msg.obj));
			}
		}
		else if (msg.what == 3) {
			UserMessageResponse result = (UserMessageResponse) msg.obj;
			((AccountView) fragment.presenter).bindAccount(result.getUserInfo());
		}
	}
}
