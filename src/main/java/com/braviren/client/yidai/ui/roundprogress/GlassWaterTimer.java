/*
 * Drives the water-fill animation of GlassWaterProgressView by writing the view's package-visible
 * progress and timer fields from CountDownTimer callbacks.
 */
package com.braviren.client.yidai.ui.roundprogress;

import android.os.CountDownTimer;
import android.util.Log;

/**
 * 水位进度动画倒计时器
 */
class GlassWaterTimer extends CountDownTimer {

	final GlassWaterProgressView progressView;
	private final float targetProgress;

	GlassWaterTimer(GlassWaterProgressView progressView, long millisInFuture, long countDownInterval, float targetProgress) {
		super(millisInFuture, countDownInterval);
		this.progressView = progressView;
		this.targetProgress = targetProgress;
	}

	@Override
	public void onFinish() {
		// Snaps to the exact target and clears the view's timer field.
		progressView.progress = targetProgress;
		progressView.invalidate();
		progressView.timer = null;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Adds 3 percent per tick but invalidates only at or below the target, so an overshoot is
		// never drawn; onFinish then snaps to the target, for example from 48 to 50.
		progressView.progress += 3;
		Log.e("RoundProgress", progressView.progress + "");
		if (progressView.progress <= targetProgress) {
			progressView.invalidate();
		}
	}
}
