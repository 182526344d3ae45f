package com.braviren.client.yidai.maintab.account;

import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.request.ChargeQueryRequest;

/**
 * Continues a recharge click after LoginManager.navigateByStep. An error hides the progress bar
 * and shows an alert, a launcher is held for confirmation, and otherwise a tagged
 * ChargeQueryRequest is posted. Its answer comes back through TiedCardListener under the same tag.
 */
class RechargeCallback implements LoginManager.LoginCallback {

	final AccountFragment fragment;

	RechargeCallback(AccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(String message) {
		((AccountView) fragment.presenter).showProgress(false);
		fragment.getMainActivity().alertCancelableMsg(message);
	}


	@Override
	public void onNavigate(ActivityLauncher launcherIntent) {
		((AccountView) fragment.presenter).showProgress(false);
		// A non-null launcher is a step still to take. The dialog code 11 equals
		// AccountFragment.requestCode, so confirming posts the stored launcher.
		if (null != launcherIntent) {
			fragment.pendingItem = launcherIntent;
			int[] messageIds = LoginManager.getStepMessageIds();
			fragment.showConfirmDialog(messageIds[0], 11, messageIds[1]);
			return;
		}
		((AccountView) fragment.presenter).showProgress(true);
		EventBus.getInstance().post(new ChargeQueryRequest("AccountPageFragment"));
	}
}
