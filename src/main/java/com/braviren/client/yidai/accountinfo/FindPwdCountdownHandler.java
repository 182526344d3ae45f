/*
 * Runs UI steps for a FindPwdOfVCodeActivity, keyed by message code. Code 1 is a countdown tick
 * from FindPwdCountdownTask, 2 alerts a failure message, and 3 stops the countdown and posts a
 * VerifyActionLauncher with action 3, the code and the mobile.
 */
package com.braviren.client.yidai.accountinfo;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.VerifyActionLauncher;

class FindPwdCountdownHandler extends Handler {
    final FindPwdOfVCodeActivity activity;

    FindPwdCountdownHandler(final FindPwdOfVCodeActivity instance)
    {
        super();
        this.activity = instance;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        if (msg.what == 1)
        {
            // update countdown
            if (activity.countdown > 0)
            {
                activity.getVerifyCodeButton.setText("重发验证码" + activity.countdown);
            }
            else
            {
                activity.countdownTimer.cancel();
                activity.countdownTimer = null;
                activity.countdown = 60;
                activity.getVerifyCodeButton.setEnabled(true);
                activity.getVerifyCodeButton.setText("获取验证码");
            }
        }
        else if (msg.what == 2)
        {
            activity.progressBar.setVisibility(View.GONE);
            activity.alertCancelableMsg((String) msg.obj);
        }
        else if (msg.what == 3)
        {
            activity.progressBar.setVisibility(View.GONE);
            activity.stopCountdown();
            EventBus.getInstance().post(new VerifyActionLauncher(activity, 3, activity.verifyCode, activity.mobile));
        }

    }
}
