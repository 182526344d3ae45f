/*
 * Counterpart of BaseActivity for support-library fragment hosts, with the same lifecycle wiring.
 * The application is told of the activity in onCreate, four event-bus handlers are registered in
 * onStart and removed in onStop, and touches, start and stop reach SessionTimeoutManager. Bus
 * events end in toLogin, toastMsg or lockApp, and dialog clicks return through onConfirm and
 * onOKClicked with the code stored when the dialog was shown. Unlike in BaseActivity, lockApp
 * exempts no subclass, and the result-setting finish methods are protected.
 */
package com.braviren.client.yidai.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.braviren.client.yidai.third.analytics.AnalyticsTracker;

public abstract class BaseFragmentActivity<T extends BaseViewHolder> 
	extends android.support.v4.app.FragmentActivity
	implements BaseViewHolder.ConfirmListener, BaseViewHolder.OkListener {
	/**
	 * Subclass-assigned holder behind every dialog helper, toLogin and onConfirm; onDestroy skips
	 * release while it is null.
	 */
	public T viewHolder = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		((PsydApplication)getApplication()).addActivity(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.d("BaseFragmentActivity", "onSaveInstanceState");
	  super.onSaveInstanceState(outState);
	  
	  // Pairs with the check in onRestoreInstanceState, which passes a limit of 5 × 60 × 1000 =
	  // 300000 ms.
	  LockTimeStore.saveStartTime();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		Log.d("BaseFragmentActivity", "onRestoreInstanceState");
	  super.onRestoreInstanceState(savedInstanceState);
	  
	  // No lock without an initialized session, and none when LockTimeStore reports a background
	  // span within the limit.
	  if (AccountSession.isInitialized()) {
		  if (LockTimeStore.wasBackgroundLongerThan(5 * 60 * 1000)) {
			  lockApp();
		  }
	  }
	}

	@Override
	public void onOKClicked(int code) {
		// OkClickListener passes the code from the two-button dialog; only ALERT_CODE_QUIT exits
		// the app.
		if (code == ALERT_CODE_QUIT) {
			((PsydApplication)getApplication()).exitApp();
		}
	}

	@Override
	public void onConfirm(int code) {
		// The relogin dialog from toLogin carries MSG_CODE_GO_TO_LOGIN; confirming it clears
		// loading and posts a DisableBackIntent for this activity.
		if (code == MSG_CODE_GO_TO_LOGIN) {
			viewHolder.dismissLoading();

			DisableBackIntent intent = new DisableBackIntent(this, true);
			EventBus.getInstance().post(intent);
		}
	}

	@Override
	public void onBackPressed() {
		// No result is set, so a caller gets RESULT_CANCELED unless one was set before.
		finishActivityAndNotSetResult();
	}

	protected void finishActivityAndSetResultOK(Intent data) {
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	protected void finishActivityAndSetResultCanceled() {
		setResult(Activity.RESULT_CANCELED, null);
		finish();
	}

	public void finishActivityAndNotSetResult() {
		finish();
	}

	protected void unRegistListener() {
	}

	@Override
	protected void onDestroy() {
		// The subclass hook runs before the holder releases its dialogs.
		unRegistListener();

		if (viewHolder != null) {
			viewHolder.release();
		}

		super.onDestroy();
	}

	void toLogin(int resId) {
		viewHolder.dismissLoading();
		viewHolder.showUncancelableAlert(MSG_CODE_GO_TO_LOGIN, false, getString(resId), getString(R.string.login_relogin));
	}

	/**
	 * Final, unlike the int overload; the text comes straight from the ContentEvent in
	 * BaseFragmentOtherDeviceListener.
	 */
	final void toLogin(String reason) {
		viewHolder.dismissLoading();
		viewHolder.showUncancelableAlert(MSG_CODE_GO_TO_LOGIN, false, reason, getString(R.string.login_relogin));
	}
	
	/**
	 * MSG_CODE_ONLY_MSG_ALERT matches nothing in onConfirm, so OK only closes the dialog.
	 */
	public void alertCancelableMsg(String msg) {
        viewHolder.showUncancelableMsg(MSG_CODE_ONLY_MSG_ALERT, true, msg);
    }

	public void alertCancelableMsg(int res) {
        viewHolder.showUncancelableMsg(MSG_CODE_ONLY_MSG_ALERT, true, getString(res));
    }
	
	public void alertUnCancelableMsg(int res, int code) {
		viewHolder.showUncancelableMsg(code, false, getString(res));
	}

    public void alertUnCancelableMsg(String msg, int code) {
        viewHolder.showUncancelableMsg(code, false, msg);
    }

	public void alertUnCancelableMsg(int res, int code, int btnTxt) {
		viewHolder.showUncancelableAlert(code, false, getString(res), getString(btnTxt));
	}

	public void alertCancelableAlert(int res, int code, int btnTxt) {
		viewHolder.showCancelableAlert(getString(res), getString(btnTxt), code);
	}

	public void toastMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	public void toastMsg(int res) {
		Toast.makeText(this, res, Toast.LENGTH_LONG).show();
	}

	/**
	 * No screens are exempted here; only a missing session stops the BackAfterVerifyLauncher from
	 * being posted.
	 */
	void lockApp() {
		if (AccountSession.isInitialized()) {
			BackAfterVerifyLauncher launcher
					= new BackAfterVerifyLauncher(this, true);
			EventBus.getInstance().post(launcher);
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
	 * Each handler keeps this activity and maps one event type to toLogin, toastMsg or lockApp.
	 */
	private final EventHandler<EmptyEvent> toLoginDuetoInfoLostListener
									= new BaseFragmentInfoLostListener(this);
	private final EventHandler<ContentEvent> toLoginDutoAnotherDeviceListener
									= new BaseFragmentOtherDeviceListener(this);
	private final EventHandler<IdleEvent> mSeverUnAviaiableTempListener
									= new BaseFragmentServerUnavailableListener(this);

	private final EventHandler<PlainEvent> lockAppListener
									= new BaseFragmentLockAppListener(this);

	@Override
	protected void onStart() {
		super.onStart();

		// Keep this list identical to the unregister list in onStop; a handler left on the bus
		// would reach a stopped activity.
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

		// Only the first touch of a gesture reschedules the timeout; super still dispatches every
		// event.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			SessionTimeoutManager.getInstance().scheduleTimeout();
		}

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Same values as in BaseActivity; subclass codes must avoid them, or OK and confirm clicks run
	 * the login or exit paths.
	 */
	public static int MSG_CODE_GO_TO_LOGIN = 1000001;
	public static int MSG_CODE_ONLY_MSG_ALERT = 1000002;
	protected static int ALERT_CODE_QUIT = 1000003;

}
