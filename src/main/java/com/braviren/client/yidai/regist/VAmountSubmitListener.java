/*
 * Handles ModifyVerifyAmountResponse for RegVAmountActivity, and both paths hide the progress bar.
 * A failure shows the server message. A success posts an EntCodeLauncher with 4 and finishes
 * without a result, with views updated directly rather than through the handler.
 */
package com.braviren.client.yidai.regist;

import android.view.View;

import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.EntCodeLauncher;
import com.braviren.client.yidai.request.ModifyVerifyAmountResponse;

class VAmountSubmitListener implements EventHandler<ModifyVerifyAmountResponse> {
	final RegVAmountActivity activity;
	
	VAmountSubmitListener(RegVAmountActivity act) {
		this.activity = act;
	}

	public void onEventMainThread(ModifyVerifyAmountResponse response) {
		handleEvent(response);
	}
	
	@Override
	public void handleEvent(ModifyVerifyAmountResponse response) {
		dispatchResult(response);
	}
	
	private void dispatchResult(ModifyVerifyAmountResponse response) {		
		if(!response.isSuccess()) {
			activity.progressBar.setVisibility(View.GONE);
			activity.alertCancelableMsg(response.getMessage());
		} else {
			activity.progressBar.setVisibility(View.GONE);
			EventBus.getInstance().post(new EntCodeLauncher(activity, 4));
			activity.finishActivityAndNotSetResult();
		}
	}
}
