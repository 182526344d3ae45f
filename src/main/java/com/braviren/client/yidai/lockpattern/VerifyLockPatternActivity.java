/*
 * Unlocks the app by checking a drawn pattern against the saved one, allowing five wrong attempts
 * before the session is logged out. On creation it also configures Umeng update checking and
 * cancels the session timeout. A match posts a UserMessageRequest tagged with this class's TAG,
 * and VerifyResultListener passes back only responses with that tag. handleVerifyResult then
 * copies the user data into LoginManager, schedules the timeout again, and either returns to the
 * previous screen or opens the next one. The forget, relogin and too-many-attempts paths log out
 * and post a DisableBackIntent.
 */
package com.braviren.client.yidai.lockpattern;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.braviren.client.yidai.PsydApplication;
import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.AccountSession;
import com.braviren.client.yidai.account.LockPatternHelper;
import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.account.SessionTimeoutManager;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.environment.EnvironmentProvider;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.DefaultTabLauncher;
import com.braviren.client.yidai.intents.DisableBackIntent;
import com.braviren.client.yidai.intents.HitLoanLauncher;
import com.braviren.client.yidai.request.UserMessageRequest;
import com.braviren.client.yidai.request.UserMessageResponse;
import com.braviren.client.yidai.loan.UserInfo;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateConfig;

import java.util.List;

public class VerifyLockPatternActivity extends
		BaseActivity<VerifyLockPatternViewHolder> implements
		View.OnClickListener, LockPatternView.OnPatternListener {
	public static final int STATUS_INPUT = 1001;
	public static final int STATUS_ERROR = 1002;
	private static final String TAG = "VerifyLockPatternActivity";
	/**
	 * Dialog code for the too-many-attempts alert; onConfirm compares against it.
	 */
	private static final int CODE_RELOGIN = 2001;
	private static final EventHandler<ActivityLauncher> routeSubscriber = new VerifyLockPatternRouteHandler();
	private int status = STATUS_INPUT;
	/**
	 * Counts down on each mismatch and is set back to 5 in onCreate and on every match.
	 */
	private int remainingAttempts = 5;
	/**
	 * Read from the launching intent or restored state; when true, a verified user returns to the
	 * previous screen instead of opening a tab.
	 */
	private boolean backAfterVerified = false;
	private int CODE_FORGET = 101;
	private final EventHandler<UserMessageResponse> resultSubscriber = new VerifyResultListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The update agent is configured before forceUpdate, so these settings and the dialog
		// listener are in place for the check it starts.
		UpdateConfig.setDebug(EnvironmentProvider.get().isDebug());
		UmengUpdateAgent.setUpdateOnlyWifi(false);

		UmengUpdateAgent.setUpdateCheckConfig(false);
		UmengUpdateAgent.setDialogListener(new VerifyDialogListener((PsydApplication) getApplication()));

		/* 强制更新*/
		UmengUpdateAgent.forceUpdate(this);

		if (savedInstanceState == null) {
			Intent intent = this.getIntent();
			if (intent != null) {
				this.backAfterVerified = intent.getBooleanExtra(
						"BackPreActivityAfterVerifiedIntentKey", false);
			}
		} else {
			this.backAfterVerified = savedInstanceState.getBoolean(
					"BackPreActivityAfterVerifiedIntentKey", false);
		}

		mViewHolder = new VerifyLockPatternViewHolder(this);
		// The session timeout is cancelled while locked and scheduled again only after a
		// successful verify.
		SessionTimeoutManager.getInstance().cancelTimeout();
		this.remainingAttempts = 5;
		this.resetInput();

		// Registered for the activity's lifetime; unRegistListener removes it.
		EventBus.getInstance().register(resultSubscriber);
	}

	/**
	 * Re-enables the pattern view and shows the input tip; the attempts count is passed on, but
	 * the input status does not display it.
	 */
	private void resetInput() {
		status = STATUS_INPUT;
		mViewHolder.updateStatus(status, remainingAttempts);
	}

	@Override
	public void onBackPressed() {
		// Back does not close the screen directly but asks about quitting through the
		// ALERT_CODE_QUIT dialog.
		mViewHolder.showCancelableMsg(getString(R.string.quit_alert),ALERT_CODE_QUIT);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("BackPreActivityAfterVerifiedIntentKey",
				this.backAfterVerified);
	}

	@Override
	protected void unRegistListener() {
		super.unRegistListener();
		EventBus.getInstance().unregister(resultSubscriber);
	}

	@Override
	public void onPatternDetected(List<LockPatternView.Cell> pattern) {
		Log.d(TAG, "onPatternDetected");
		// Every detected pattern is checked with no minimum length, since only the saved pattern
		// decides a match.
		String patternString = LockPatternHelper.patternToString(pattern);

		if (LockPatternHelper.verifyPattern(this, patternString)) {
			// match
			mViewHolder.showLoading();
			mViewHolder.disableInput();
			mViewHolder.clearPattern();
			this.remainingAttempts = 5;
			EventBus.getInstance().post(
					new UserMessageRequest(TAG));
		} else {
			// not match
			status = STATUS_ERROR;
			// Example: starting from 5, wrong patterns one to four show 4 down to 1 remaining. The
			// fifth brings the count to 0, logs out and shows a non-cancelable relogin alert
			// instead of the error tip.
			remainingAttempts--;
			if (remainingAttempts <= 0) {
				AccountSession.logout();
				alertUnCancelableMsg(R.string.local_lockpattern_toomany,
						CODE_RELOGIN, R.string.login_relogin);
			} else {
				mViewHolder.updateStatus(status, remainingAttempts);
			}
		}
	}

	@Override
	public void onPatternStart() {
		Log.d(TAG, "onPatternStart");
	}

	@Override
	public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
		Log.d(TAG, "onPatternCellAdded");
	}

	@Override
	public void onPatternCleared() {
		Log.d(TAG, "onPatternCleared");
	}

	@Override
	public void onConfirm(int code) {
		// Both codes lead back to login: a DisableBackIntent is posted and this activity finishes
		// without a result.
		if (code == MSG_CODE_GO_TO_LOGIN) {
			DisableBackIntent launcher = new DisableBackIntent(this, true);
			EventBus.getInstance().post(launcher);
			this.finishActivityAndNotSetResult();
		} else if (code == CODE_RELOGIN) {
			DisableBackIntent intent = new DisableBackIntent(this, true);
			EventBus.getInstance().post(intent);
			finishActivityAndNotSetResult();
		}
	}

	@Override
	public void onOKClicked(int code) {
		// The user has confirmed forgetting the pattern, so only then is the session logged out
		// and the user sent on.
		super.onOKClicked(code);
		if (code == CODE_FORGET) {
			AccountSession.logout();
			DisableBackIntent intent = new DisableBackIntent(
					VerifyLockPatternActivity.this, true);
			EventBus.getInstance().post(intent);
			finishActivityAndNotSetResult();
		}
	}

	@Override
	public void onClick(View v) {
		// Forget asks for confirmation first, while relogin logs out at once.
		if (v == mViewHolder.getForgetButton()) {
			// lock forget
			mViewHolder.showCancelableMsg(
					getString(R.string.lock_forget_alert), CODE_FORGET);
		} else if (v == mViewHolder.getReloginButton()) {
			AccountSession.logout();
			DisableBackIntent intent = new DisableBackIntent(
					VerifyLockPatternActivity.this, true);
			EventBus.getInstance().post(intent);
			finishActivityAndNotSetResult();
		}
	}

	/**
	 * A null or failed response shows an alert and re-enables input without using up an attempt.
	 * On success the user fields, if present, are copied into LoginManager before isVerified is
	 * read, so the branch sees the new value.
	 */
	void handleVerifyResult(final UserMessageResponse response) {
		mViewHolder.dismissLoading();
		if (response == null) {
			alertCancelableMsg(R.string.local_unknown);
			resetInput();
		} else {
			if (response.isSuccess()) {
				final UserInfo user = response.getUserInfo();
				if (user != null) {
					LoginManager.getInstance().setCash(user.getCash());
					LoginManager.getInstance().setUserId(user.getUserId());
					LoginManager.getInstance().setNickName(user.getNickName());
					LoginManager.getInstance().setVerified(user.isInvest());
					LoginManager.getInstance().setTotalEarnings((user.getTotalEarnings()));
					LoginManager.getInstance().setToBeCollectedInterest(user.getToBeCollectedInterest());
					LoginManager.getInstance().setStep(user.getStatus());
					LoginManager.getInstance().setMobile(user.getMobile());
					LoginManager.getInstance().setHasPayPassword(user.isCanErnie());
				}
				SessionTimeoutManager.getInstance().scheduleTimeout();
				// When true, the activity returns to the screen that launched verification;
				// otherwise verified users get the default tab and others a HitLoanLauncher.
				if (backAfterVerified) {
					finishActivityAndNotSetResult();
				} else {
					if (LoginManager.getInstance().isVerified()) {
						DefaultTabLauncher launcher = new DefaultTabLauncher(
								this, true, true);
						EventBus.getInstance().post(launcher);
						finishActivityAndNotSetResult();
					} else {
						HitLoanLauncher launcher = new HitLoanLauncher(this,
								true, true);
						EventBus.getInstance().post(launcher);
						finishActivityAndNotSetResult();
					}

				}
			} else {
				alertCancelableMsg(response.getMessage());
				resetInput();
			}
		}
	}
	/**
	 * Adds the static route handler to the event bus so BackAfterVerifyLauncher events open this
	 * activity.
	 */
	public static final void registerRouteSubscriber() {
		EventBus.getInstance().register(routeSubscriber);
	}
}
