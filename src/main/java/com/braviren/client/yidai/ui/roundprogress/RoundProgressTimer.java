/*
 * Steps RoundProgressBar's progress toward a target by a fixed amount on each CountDownTimer tick,
 * then sets the exact target when time runs out.
 */
package com.braviren.client.yidai.ui.roundprogress;

import android.os.CountDownTimer;
import android.util.Log;

/**
 * 进度条倒计时器
 */
class RoundProgressTimer extends CountDownTimer {

	final RoundProgressBar progressBar;
	private final float targetProgress;

	/**
	 * @param millisInFuture
	 *            需要总的倒计时时间
	 * @param countDownInterval
	 *            隔多久重画一次progressbar
	 * @param targetProgress
	 *            动画结束时的进度
	 */
	RoundProgressTimer(RoundProgressBar progressBar, long millisInFuture, long countDownInterval, float targetProgress) {
		super(millisInFuture, countDownInterval);
		this.progressBar = progressBar;
		this.targetProgress = targetProgress;
	}

	@Override
	public void onFinish() {
		// Snaps to the exact target, since whole 3-point steps rarely land on it, and clears the
		// bar's timer field.
		progressBar.progress = targetProgress;
		progressBar.invalidate();
		progressBar.timer = null;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// The step of 3 matches PROGRESS_STEP, which set the duration; frames past the target are
		// not drawn.
		progressBar.progress += 3;
		Log.e("RoundProgress", progressBar.progress + "");
		if (progressBar.progress <= targetProgress) {
			progressBar.invalidate();
		}
	}
}
