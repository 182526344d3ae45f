/*
 * Runs registration UI updates on the handler's thread, keyed by message code. Code 2 means a
 * failed account submit and code 3 a successful one. Both close the progress bar before anything
 * else.
 */
package com.braviren.client.yidai.regist;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.braviren.client.yidai.account.CredentialStore;
import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.LockPatternLauncher;
import com.braviren.client.yidai.security.DataMasker;

class RegistHandler extends Handler {
	final RegistActivity activity;
	
	RegistHandler(RegistActivity act) {
		this.activity = act;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Code 1 is a countdown tick from RegistCountdownTask. At zero the timer is cancelled, the
		// seconds reset to 60 and the button becomes usable again.
		if(msg.what == 1) {
			// While seconds remain, the button reads, for example, "45秒后重发", built from
			// countdownSeconds. This handler only shows the value and never decrements it.
			if(activity.countdownSeconds > 0){
				((RegistView) activity.mViewHolder).getVerifyCodeButton().setText(new StringBuilder(String.valueOf(activity.countdownSeconds)).append("秒后重发").toString());
			} else {
				activity.countdownTimer.cancel();
				activity.countdownTimer = null;
				activity.countdownSeconds = 60;
				((RegistView) activity.mViewHolder).getVerifyCodeButton().setEnabled(true);
				((RegistView) activity.mViewHolder).getVerifyCodeButton().setText("重发验证码");
			}
		} else if (msg.what == 2) {
			((RegistView) activity.mViewHolder).getProgressBar().setVisibility(View.GONE);
			// The error text carried in msg.obj is shown in a cancelable alert, with code 1 passed
			// along.
			activity.alertCancelableMsgByCode((String) msg.obj, 1);
		} else if (msg.what == 3) {
			((RegistView) activity.mViewHolder).getProgressBar().setVisibility(View.GONE);
			// The success steps run in order: store the token from msg.obj, save the username and
			// password, and record the masked phone and step 1. Only then is the lock-pattern
			// launcher posted and the activity finished without a result.
			LoginManager.getInstance().saveToken((String) msg.obj);
			CredentialStore.saveCredentials(activity, activity.username, activity.password);
			LoginManager.getInstance().setMobile(DataMasker.maskMobile(activity.phone));
			LoginManager.getInstance().setStep(1);

			EventBus.getInstance().post(new LockPatternLauncher(activity, true, activity.entCode));
			activity.finishActivityAndNotSetResult();
		}
	}
}
