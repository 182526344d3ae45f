/*
 * Starts another activity from a given activity and lets each subclass supply the extras. launch
 * builds an explicit Intent for the target class and calls fillIntent so the subclass can add
 * data. It then uses startActivity while requestCode is still NO_REQUEST_CODE, and
 * startActivityForResult otherwise.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

import com.braviren.client.yidai.event.Event;

public abstract class ActivityLauncher implements Event {
	public static final String REQUEST_CODE_KEY = "KEY_REQUEST_CODE";
	
	/**
	 * use to identify loan
	 */
	public static final String LOAN_ID_KEY = "IntentKeyOfLoanId";
	
	/**
	 * no request code; the activity is started without expecting a result.
	 */
	public static final int NO_REQUEST_CODE = -1001;
	
	protected Activity activity = null;
	/**
	 * Any other value, 0 included, makes launch start the activity for a result.
	 */
	protected int requestCode = NO_REQUEST_CODE;
	/**
	 * The activity is both the context for the Intent and the object that starts it, so it must be
	 * non-null before launch runs.
	 */
	public ActivityLauncher(Activity activity) {
		this.activity = activity;
	}
	
	public ActivityLauncher(Activity activity, int requestCode) {
		this(activity);
		this.requestCode = requestCode;
	}
	
	public void launch(Class<? extends Activity> activityClazz) {
		Intent intent = new Intent(this.activity, activityClazz);
		// The extras are filled before the start call, so they are all on the intent when it is
		// sent.
		fillIntent(intent);
		if (this.requestCode == ActivityLauncher.NO_REQUEST_CODE) {
			this.activity.startActivity(intent);
		} else {
			this.activity.startActivityForResult(intent, this.requestCode);
		}
	}
	
	protected abstract void fillIntent(Intent intent);
	
	public Activity getActivity() {
		return this.activity;
	}
	
}
