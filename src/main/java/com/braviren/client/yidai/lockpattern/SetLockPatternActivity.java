/*
 * Runs two-step pattern setup: the first drawn pattern of at least four cells is kept, the second
 * drawing must match it, and then the pattern is saved. Pattern view callbacks move the status
 * field through its states. After each change the view holder redraws the tip, buttons and
 * highlighted dots for that status. The registration flag and entCode survive recreation through
 * the saved-instance bundle. On success a registration flow posts a bind request and waits for the
 * response listener; any other flow finishes with a result code.
 */
package com.braviren.client.yidai.lockpattern;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.LockPatternHelper;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.EntCodeLauncher;
import com.braviren.client.yidai.request.BindEntCodeRequest;
import com.braviren.client.yidai.request.BindEntCodeResponse;

import java.util.List;

public class SetLockPatternActivity extends BaseActivity<SetLockPatternViewHolder>
		implements View.OnClickListener, LockPatternView.OnPatternListener {
	/**
	 * Status values are shared with SetLockPatternViewHolder.updateStage, which switches on them
	 * to pick the tip, button visibility and display mode.
	 */
	public static final int STATUS_INITIAL = 101;
	public static final int STATUS_STARTED = 102;
	public static final int STATUS_TOO_SHORT = 103;
	public static final int STATUS_FIRST_OK = 106;
	public static final int STATUS_CHECKING = 107;
	public static final int STATUS_CHECK_ERROR = 108;
	public static final int STATUS_DONE = 109;
	private static final String TAG = "LockPatternActivity";

	private static final String KEY_LOCK_PATTERN = "KEY_LOCK_PATTERN";
	private static final String KEY_CURRENT_STATUS = "KEY_CURRENT_STATUS";
	private static final String KEY_INTERUPTED = "KEY_INTERUPTED";
	/**
	 * Static, so one handler serves every launch; registerRouteSubscriber adds it to the event
	 * bus.
	 */
	private static final EventHandler<ActivityLauncher> routeSubscriber = new SetLockPatternRouteHandler();
	private LockPatternStore patternStore = null;
	private int status = STATUS_INITIAL;
	private boolean fromRegist = false;
	private String entCode = "";
	/**
	 * Set by onStop and checked in onStart, so coming back to this screen after it was stopped
	 * ends setup.
	 */
	private boolean interrupted = false;
	/**
	 * Registered only after a matched pattern in a registration flow, and removed in
	 * unRegistListener if it is present.
	 */
	private EventHandler<BindEntCodeResponse> resultSubscriber = new SetLockPatternResultListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			fromRegist = getIntent().getBooleanExtra("from_regist", false);
			entCode = getIntent().getStringExtra("keyEntCode");
			interrupted = false;
			status = STATUS_INITIAL;
			patternStore = new LockPatternStore();
		} else {
			fromRegist = savedInstanceState.getBoolean("from_regist",false);
			entCode = savedInstanceState.getString("keyEntCode");
			interrupted = savedInstanceState.getBoolean(KEY_INTERUPTED, false);
			status = savedInstanceState.getInt(KEY_CURRENT_STATUS,
					STATUS_INITIAL);
			String pattern = savedInstanceState.getString(KEY_LOCK_PATTERN);
			patternStore = new LockPatternStore();
			patternStore.setPattern(pattern);
		}

		mViewHolder = new SetLockPatternViewHolder(this);
		// Runs after the view holder exists because it redraws the stage; on both creation paths
		// it also sets status to initial and clears the kept pattern.
		reset();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("from_regist", fromRegist);
		outState.putString("keyEntCode", entCode);
		outState.putBoolean(KEY_INTERUPTED, interrupted);
		outState.putInt(KEY_CURRENT_STATUS, status);
		outState.putString(KEY_LOCK_PATTERN, patternStore.getPattern());
	}

	@Override
	public void onBackPressed() {
		finishActivityAndSetResultCanceled();
	}


	/**
	 * Decides the outcome of one drawn pattern and sets status; the caller redraws the stage
	 * afterwards. Fewer than four cells leave patternString null, which isTooShort treats as too
	 * short. Example: a three-cell first attempt gives STATUS_TOO_SHORT and keeps nothing, while a
	 * five-cell one is stored and its dots highlighted as STATUS_FIRST_OK.
	 */
	private void handlePattern(Context context, List<LockPatternView.Cell> pattern) {
		String patternString = null;
		if (pattern != null && pattern.size() >= 4) {
			patternString = LockPatternHelper.patternToString(pattern);
		}

		// A null kept pattern means this is the first drawing; otherwise the drawing is the
		// confirmation.
		if (patternStore.getPattern() == null) {
			// first time
			if (patternStore.isTooShort(patternString)) {
				status = STATUS_TOO_SHORT;
				Log.d(TAG, "is too short.");
			} else {
				patternStore.setPattern(patternString);
				status = STATUS_FIRST_OK;
				mViewHolder.highlightDots(LockPatternHelper.patternToIntArray(pattern));
				Log.d(TAG, "first pattern is ok.");
			}
		} else {
			// enter twice
			if (patternStore.getPattern().equals(patternString)) {
				// input twice
				status = STATUS_DONE;
				// The stage is drawn here as well as by the caller, so input is disabled before
				// the save and the finishing steps.
				mViewHolder.updateStage(status);
				Log.d(TAG, "pattern is matched and saved.");
				toastMsg(R.string.lock_set_success);
				LockPatternHelper.savePattern(this, patternStore.getPattern());

				// In a registration flow the listener is registered before the request is posted,
				// and handleLockPatternResult finishes the activity when the response arrives.
				if (this.fromRegist) {
					EventBus.getInstance().register(resultSubscriber);
					EventBus.getInstance().post(new BindEntCodeRequest(this.entCode));
				} else {
					Intent intent = new Intent();
					// Extra value 10 is returned on a matched pattern, as opposed to 11 from
					// onStart after an interruption.
					intent.putExtra("KeyResultOfSetLockPattern", 10);
					finishActivityAndSetResultOK(intent);
				}
			} else {
				// is not matched
				status = STATUS_CHECK_ERROR;
				// A mismatch keeps the first pattern, so later drawings are compared with it again
				// until the restart button resets.
				Log.d(TAG, "pattern is not matched.");
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The restart button is shown only in STATUS_CHECK_ERROR; pressing it discards the first
		// pattern and starts over.
		if (v == mViewHolder.getRestartButton()) {
			reset();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Any stop, such as another activity covering this one, marks setup as interrupted for the
		// next onStart.
		interrupted =true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// leaving the screen during setup ends it with the interrupted result
		if(interrupted){
			Intent intent = new Intent();
			intent.putExtra("KeyResultOfSetLockPattern", 11);
			finishActivityAndSetResultOK(intent);
		}
	}

	/**
	 * Returns to the first-drawing state and clears the dots; both patternStore and mViewHolder
	 * must already be set.
	 */
	private void reset() {
		status = STATUS_INITIAL;
		patternStore.setPattern(null);
		mViewHolder.updateStage(status);
		mViewHolder.highlightDots(null);
	}

	@Override
	public void onPatternStart() {
		Log.d(TAG, "onPatternStart");
		// From initial or too-short, a new drawing is a first attempt; after a kept pattern or a
		// mismatch it is a confirmation. Other statuses are left as they are, and the stage is
		// redrawn in every case.
		if (status == STATUS_INITIAL || status == STATUS_TOO_SHORT) {
			status = STATUS_STARTED;
		} else if (status == STATUS_FIRST_OK || status == STATUS_CHECK_ERROR) {
			status = STATUS_CHECKING;
		}
		mViewHolder.updateStage(status);
	}

	@Override
	public void onPatternDetected(List<LockPatternView.Cell> pattern) {
		Log.d(TAG, "onPatternDetected");
		handlePattern(this, pattern);
		mViewHolder.updateStage(status);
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
	protected void unRegistListener() {
		super.unRegistListener();
		// The result listener may never have been registered, so that is checked first.
		if(EventBus.getInstance().isRegistered(this.resultSubscriber)){
			EventBus.getInstance().unregister(this.resultSubscriber);
		}
	}
	public static final void registerRouteSubscriber() {
		EventBus.getInstance().register(routeSubscriber);
	}
	/**
	 * Called by SetLockPatternResultListener with the bind response. A null response shows an
	 * unknown-error alert and leaves the activity open. Otherwise an EntCodeLauncher is posted,
	 * carrying the code name only on success, and the activity finishes without a result.
	 */
	void handleLockPatternResult(final BindEntCodeResponse response) {
		SetLockPatternActivity.this.mViewHolder.dismissLoading();
		if (response == null) {
			SetLockPatternActivity.this.alertCancelableMsg(R.string.local_unknown);
			return;
		}
		if (response.isSuccess()) {
			EventBus.getInstance().post(new EntCodeLauncher(SetLockPatternActivity.this, 1, response.getCodeName()));
			finishActivityAndNotSetResult();
		} else {
			EventBus.getInstance().post(new EntCodeLauncher(SetLockPatternActivity.this, 1));
			finishActivityAndNotSetResult();
		}
	}


}
