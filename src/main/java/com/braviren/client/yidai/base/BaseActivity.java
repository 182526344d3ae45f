/*
 * Base for the app's plain activities that gives each one shared dialog helpers, session locking
 * and login redirection. onCreate registers the activity with the application. onStart puts four
 * event-bus handlers on the bus, and they call back into lockApp, toLogin and toastMsg; onStop
 * removes the same four, so bus events reach only started activities. Alerts go through the
 * subclass-owned view holder, whose dialog clicks come back through onConfirm and onOKClicked with
 * the code given when the dialog was shown. Touches, start and stop are also passed to
 * SessionTimeoutManager, and resume and pause to analytics.
 */
package com.braviren.client.yidai.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Toast;

import com.braviren.client.yidai.PsydApplication;
import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.AccountSession;
import com.braviren.client.yidai.account.LockTimeStore;
import com.braviren.client.yidai.account.SessionTimeoutManager;
import com.braviren.client.yidai.event.ContentEvent;
import com.braviren.client.yidai.event.EmptyEvent;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.event.IdleEvent;
import com.braviren.client.yidai.event.PlainEvent;
import com.braviren.client.yidai.intents.BackAfterVerifyLauncher;
import com.braviren.client.yidai.intents.DisableBackIntent;
import com.braviren.client.yidai.lockpattern.VerifyLockPatternActivity;
import com.braviren.client.yidai.startup.StartupActivity;
import com.braviren.client.yidai.third.analytics.AnalyticsTracker;
import com.braviren.client.yidai.zxing.ZxingActivity;

public abstract class BaseActivity<T extends BaseViewHolder> extends Activity
		implements BaseViewHolder.ConfirmListener, BaseViewHolder.OkListener {
	/**
	 * Holder used by every alert helper and by toLogin and onConfirm, so a subclass must assign it
	 * before any of these run; onDestroy alone tolerates null here.
	 */
	public T mViewHolder = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		((PsydApplication) getApplication()).addActivity(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.d("BaseActivity", "onSaveInstanceState");
		super.onSaveInstanceState(outState);

		// Records a time through LockTimeStore after the state is saved; the matching check in
		// onRestoreInstanceState asks LockTimeStore about a limit of 5 × 60 × 1000 = 300000 ms.
		LockTimeStore.saveStartTime();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		Log.d("BaseActivity", "onRestoreInstanceState");
		super.onRestoreInstanceState(savedInstanceState);

		if (AccountSession.isInitialized()) {
			// Both conditions must hold: without an initialized session nothing is locked, and
			// lockApp runs only when LockTimeStore reports a background span over 300000 ms.
			if (LockTimeStore.wasBackgroundLongerThan(5 * 60 * 1000)) {
				lockApp();
			}
		}
	}

	@Override
	public void onOKClicked(int code) {
		// Reached from the two-button dialog's OK through OkClickListener, carrying the code given
		// to showCancelableAlert; only ALERT_CODE_QUIT (1000003) exits the app, and other codes
		// are left to overriding subclasses.
		if (code == ALERT_CODE_QUIT) {
			((PsydApplication) getApplication()).exitApp();
		}
	}

	@Override
	public void onConfirm(int code) {
		// Reached from the one-button dialog through ConfirmClickListener; toLogin shows that
		// dialog with MSG_CODE_GO_TO_LOGIN, so confirming it clears any loading dialog and posts a
		// DisableBackIntent for this activity on the event bus.
		if (code == MSG_CODE_GO_TO_LOGIN) {
			mViewHolder.dismissLoading();

			DisableBackIntent intent = new DisableBackIntent(this, true);
			EventBus.getInstance().post(intent);
		}
	}

	@Override
	public void onBackPressed() {
		// Back only finishes, so the caller receives the platform default of RESULT_CANCELED with
		// no data, unless a subclass set a result earlier.
		finishActivityAndNotSetResult();
	}

	public void finishActivityAndSetResultOK(Intent data) {
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	public void finishActivityAndSetResultCanceled() {
		setResult(Activity.RESULT_CANCELED, null);
		finish();
	}

	public void finishActivityAndNotSetResult() {
		finish();
	}

	/**
	 * Empty hook run first in onDestroy, before the view holder is released, for subclasses to
	 * drop their own listeners.
	 */
	protected void unRegistListener() {
	}

	@Override
	protected void onDestroy() {
		unRegistListener();

		if (mViewHolder != null) {
			mViewHolder.release();
		}

		super.onDestroy();
	}

	/**
	 * Clears any loading dialog, then shows the one-button dialog with MSG_CODE_GO_TO_LOGIN and
	 * cancelable false, so back cannot close it and the relogin button, which routes to onConfirm,
	 * is the only way out.
	 */
	void toLogin(int resId) {
		mViewHolder.dismissLoading();
		mViewHolder.showUncancelableAlert(MSG_CODE_GO_TO_LOGIN, false,
				getString(resId), getString(R.string.login_relogin));
	}

	void toLogin(String reason) {
		mViewHolder.dismissLoading();
		mViewHolder.showUncancelableAlert(MSG_CODE_GO_TO_LOGIN, false, reason,
				getString(R.string.login_relogin));
	}

	/**
	 * MSG_CODE_ONLY_MSG_ALERT (1000002) matches no branch in onConfirm, so tapping OK just closes
	 * the dialog.
	 */
	public void alertCancelableMsg(String msg) {
		mViewHolder.showUncancelableMsg(MSG_CODE_ONLY_MSG_ALERT, true, msg);
	}

	public void alertCancelableMsgByCode(String msg, int code) {
		mViewHolder.showUncancelableMsg(code, true, msg);
	}

	public void alertCancelableMsg(int res) {
		mViewHolder.showUncancelableMsg(MSG_CODE_ONLY_MSG_ALERT, true,
				getString(res));
	}

	protected void alertUnCancelableMsg(int res, int code) {
		mViewHolder.showUncancelableMsg(code, false, getString(res));
	}

	public void alertUnCancelableMsg(String msg, int code) {
		mViewHolder.showUncancelableMsg(code, false, msg);
	}

	/**
	 * Same one-button dialog as toLogin but with the caller's code and button text; passing
	 * MSG_CODE_GO_TO_LOGIN as the code would make the button run the login path in onConfirm.
	 */
	protected void alertUnCancelableMsg(int res, int code, int btnTxt) {
		mViewHolder.showUncancelableAlert(code, false, getString(res),
				getString(btnTxt));
	}

	public void alertCancelableMsg(int res, int code, int btnTxt) {
		mViewHolder.showUncancelableAlert(code, true, getString(res),
				getString(btnTxt));
	}

	/**
	 * Uses the two-button dialog, so OK reports the code to onOKClicked and Cancel only closes it.
	 */
	public void alertCancelableAlert(int res, int code, int btnTxt) {
		mViewHolder.showCancelableAlert(getString(res), getString(btnTxt), code);
	}

	public void alertCancelableAlert(String txt, int code, int btnTxt) {
		mViewHolder.showCancelableAlert(txt, getString(btnTxt), code);
	}

	protected void toastMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	protected void toastMsg(int res) {
		Toast.makeText(this, res, Toast.LENGTH_LONG).show();
	}

	/**
	 * Like toastMsg but centred on screen with zero x and y offsets.
	 */
	public void toastMsgMiddle(String msg) {
		Toast t = null;
		t = Toast.makeText(this, msg, Toast.LENGTH_LONG);
		t.setGravity(Gravity.CENTER, 0, 0);
		t.show();
	}

	public void toastMsgMiddle(int res) {
		Toast t = null;
		t = Toast.makeText(this, res, Toast.LENGTH_LONG);
		t.setGravity(Gravity.CENTER, 0, 0);
		t.show();
	}

	/**
	 * Skips VerifyLockPatternActivity, StartupActivity and ZxingActivity and does nothing without
	 * an initialized session; otherwise it posts a BackAfterVerifyLauncher for this activity on
	 * the event bus rather than starting anything directly.
	 */
	final void lockApp() {
		if (!(this instanceof VerifyLockPatternActivity)
				&& !(this instanceof StartupActivity)
				&& !(this instanceof ZxingActivity)) {
			if (AccountSession.isInitialized()) {
				BackAfterVerifyLauncher launcher = new BackAfterVerifyLauncher(
						this, true);
				EventBus.getInstance().post(launcher);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsTracker.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsTracker.onPause(this);
	}

	/**
	 * Handlers are built during field initialization and hold this activity; each maps one event
	 * type to toLogin, toastMsg or lockApp.
	 */
	private final EventHandler<EmptyEvent> toLoginDuetoInfoLostListener = new InfoLostListener(
			this);
	private final EventHandler<IdleEvent> mSeverUnAviaiableTempListener = new ServerUnavailableListener(
			this);

	private final EventHandler<ContentEvent> toLoginDutoAnotherDeviceListener = new LoginOnOtherDeviceListener(
			this);

	private final EventHandler<PlainEvent> lockAppListener = new LockAppListener(
			this);

	@Override
	protected void onStart() {
		super.onStart();

		// This list and the unregister calls in onStop must name the same four handlers; a handler
		// left on the bus would keep calling into a stopped activity.
		EventBus.getInstance().register(lockAppListener);
		EventBus.getInstance().register(toLoginDuetoInfoLostListener);
		EventBus.getInstance().register(mSeverUnAviaiableTempListener);
		EventBus.getInstance().register(toLoginDutoAnotherDeviceListener);

		SessionTimeoutManager.getInstance().onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();

		EventBus.getInstance().unregister(lockAppListener);
		EventBus.getInstance().unregister(toLoginDuetoInfoLostListener);
		EventBus.getInstance().unregister(mSeverUnAviaiableTempListener);
		EventBus.getInstance().unregister(toLoginDutoAnotherDeviceListener);

		SessionTimeoutManager.getInstance().onStop();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// Only ACTION_DOWN reschedules the timeout, so a gesture counts once however many move
		// events follow; super still dispatches every event.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			SessionTimeoutManager.getInstance().scheduleTimeout();
		}

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Codes carried through the dialogs and compared in onConfirm and onOKClicked; a subclass's
	 * own codes must differ from 1000001 to 1000003, or its clicks run the login or exit paths.
	 */
	public static int MSG_CODE_GO_TO_LOGIN = 1000001;
	public static int MSG_CODE_ONLY_MSG_ALERT = 1000002;
	protected static int ALERT_CODE_QUIT = 1000003;

}
