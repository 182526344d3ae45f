/*
 * Countdown that writes the time left into its owner's remaining-time label on each tick interval,
 * and replaces it with a fixed status string when time runs out. TransferInfoView creates, starts
 * and cancels it.
 */
package com.braviren.client.yidai.loandetailoftransfer;

import android.os.CountDownTimer;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.security.FormatUtils;

/** 转让结束时间倒计时 */
class RemainTimeCounter extends CountDownTimer {
    final TransferInfoView owner;
    RemainTimeCounter(TransferInfoView transferInfoView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        owner = transferInfoView;
    }

    @Override
    public void onFinish() {
        owner.remainTimeView.setText(R.string.loan_state_yimanbiao);

    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.remainTimeView.setText(FormatUtils.formatCountdown(millisUntilFinished));
    }

}
