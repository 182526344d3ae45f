/*
 * Finishes an activity after five minutes without a call to onActivity. Each call cancels and
 * reposts this runnable on the main looper, and shutdown cancels it.
 */
package com.braviren.client.yidai.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scanner after five minutes without a scan.
 */
public final class ActivityTimer implements Runnable {
	private static final long INACTIVITY_MS = 5 * 60 * 1000L;

	private final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ActivityTimer(Activity activity) {
		this.activity = activity;
		onActivity();
	}

	public void onActivity() {
		// Removing first leaves at most one pending finish.
		handler.removeCallbacks(this);
		handler.postDelayed(this, INACTIVITY_MS);
	}

	public void shutdown() {
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		activity.finish();
	}
}
