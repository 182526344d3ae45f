/*
 * Counts down for a LoanInfoView. Each tick writes the remaining milliseconds, formatted by
 * FormatUtils, into that view's package-visible countdownView. On finish, the timer replaces that
 * text with a fixed string resource.
 */
package com.braviren.client.yidai.loandetailofinvest;

import android.os.CountDownTimer;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.security.FormatUtils;

/** 自定义计时器 */
class InvestCountdownTimer extends CountDownTimer {
    final LoanInfoView loanInfoView;
    
    InvestCountdownTimer(LoanInfoView loanInfoView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.loanInfoView = loanInfoView;
    }

    @Override
    public void onFinish() {
        loanInfoView.countdownView.setText(R.string.loan_state_yimanbiao);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        loanInfoView.countdownView.setText(FormatUtils.formatCountdown(millisUntilFinished));
    }
    
}
