/*
 * Handles the bank-card channel check for RegVAmountActivity. It hides the progress bar, picks the
 * next page from the channel, then unregisters itself so it reacts to only one response.
 */
package com.braviren.client.yidai.regist;

import android.view.View;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.IdentityLauncher;
import com.braviren.client.yidai.intents.MinPayAmountLauncher;
import com.braviren.client.yidai.request.VerifyBankCardChannelResponse;

class VAmountQueryListener implements EventHandler<VerifyBankCardChannelResponse> {
	final RegVAmountActivity activity;
	
	VAmountQueryListener(RegVAmountActivity act) {
		this.activity = act;
	}

	public void onEventMainThread(VerifyBankCardChannelResponse response) {
		handleEvent(response);
	}
	
	@Override
	public void handleEvent(VerifyBankCardChannelResponse response) {
		activity.progressBar.setVisibility(View.GONE);
		
		// A null response and any channel other than 1 or 2 both show the local unknown-error
		// string. A failed response shows its own message instead.
		if (response == null) {
			activity.alertCancelableMsg(R.string.local_unknown);
		} else if (response.isSuccess()) {
			// Channel 1 posts an IdentityLauncher with 1. Channel 2 posts a MinPayAmountLauncher
			// that carries the response's minimum pay amount.
			if (response.getChannel() == 1) {
				EventBus.getInstance().post(new IdentityLauncher(activity, 1));
			} else if (response.getChannel() == 2) {
				EventBus.getInstance().post(new MinPayAmountLauncher(activity, response.getMinPayAmount()));
			} else {
				activity.alertCancelableMsg(R.string.local_unknown);
			}
		} else {
			activity.alertCancelableMsg(response.getMessage());
		}
		
		// Unregistering runs on every path, so a later check needs this listener registered again
		// before it can react.
		EventBus.getInstance().unregister(this);
	}
}
