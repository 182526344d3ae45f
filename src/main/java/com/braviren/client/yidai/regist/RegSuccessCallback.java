/*
 * Receives login results for RegSuccessActivity. Both outcomes first hide the loading indicator,
 * and an error is then shown as a cancelable alert.
 */
package com.braviren.client.yidai.regist;

import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.ActivityLauncher;

class RegSuccessCallback implements LoginManager.LoginCallback {
	final RegSuccessActivity activity;
	
	RegSuccessCallback(RegSuccessActivity act) {
		this.activity = act;
	}
	
	@Override
	public void onError(String errorMsg) {
		((RegSuccessView) activity.mViewHolder).dismissLoading();
		activity.alertCancelableMsg(errorMsg);
	}

	@Override
	public void onNavigate(ActivityLauncher launcher) {
		((RegSuccessView) activity.mViewHolder).dismissLoading();
		
		// A null launcher means there is no page to open. Otherwise the launcher is posted on the
		// EventBus so a subscribed navigator can start the page.
		if (launcher != null) {
			EventBus.getInstance().post(launcher);
		}
	}
}
