package com.braviren.client.yidai.maintab.account;

import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.request.CashDataRequest;

/**
 * Continues a withdraw click after LoginManager.navigateByStep in the same way as
 * RechargeCallback, but it ends in an untagged CashDataRequest. The answer reaches the fragment
 * through LoadResultListener and, when successful and non-null, opens the cash data as a
 * MapExtrasLauncher.
 */
class WithdrawCallback implements LoginManager.LoginCallback {

	final AccountFragment fragment;

	WithdrawCallback(AccountFragment fragment) {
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
		// A pending step is held in the fragment and confirmed through dialog code 11, the value
		// AccountFragment.onConfirm checks.
		if (null != launcherIntent) {
			fragment.pendingItem = launcherIntent;
			int[] messageIds = LoginManager.getStepMessageIds();
			fragment.showConfirmDialog(messageIds[0], 11, messageIds[1]);
			return;
		}
		((AccountView) fragment.presenter).showProgress(true);
		// Progress was shown again just before this post, and AccountMessageHandler hides it when
		// the result arrives.
		EventBus.getInstance().post(new CashDataRequest());
	}
}
