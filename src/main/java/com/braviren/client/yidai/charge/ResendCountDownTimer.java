/*
 * Countdown that drives the resend button on the charge screen. Each tick disables sending and
 * shows the time left, and onFinish restores the resend label and allows sending again. It reaches
 * the button through the activity's view holder, cast to ChargeViewHolder.
 */
package com.braviren.client.yidai.charge;

import android.os.CountDownTimer;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.security.FormatUtils;

class ResendCountDownTimer extends CountDownTimer {
	
    final ChargeActivity activity;

	ResendCountDownTimer(ChargeActivity activity,long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		((ChargeViewHolder)activity.mViewHolder).setSendButtonText(activity.getString(R.string.chongzhi_phone_resend));
		((ChargeViewHolder)activity.mViewHolder).setCanSend(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		((ChargeViewHolder)activity.mViewHolder).setCanSend(false);
		((ChargeViewHolder)activity.mViewHolder).setSendButtonText(activity.getString(R.string.chongzhi_phone_resend_later, FormatUtils.formatDuration(millisUntilFinished)));
	}

}
