/*
 * Performs UI updates for a ModifyMobileActivity from message codes. Code 1 is a countdown tick
 * that reads the activity's shared countdown and timer. Code 2 is a result alert whose arg1
 * decides whether confirming it closes the screen.
 */
package com.braviren.client.yidai.accountinfo;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ModifyMobileHandler extends Handler
{
    final ModifyMobileActivity activity;

    ModifyMobileHandler(final ModifyMobileActivity instance)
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
                activity.getVerifyCodeButton.setText(activity.countdown + "秒后重发");
            }
            else
            {
                activity.countdownTimer.cancel();
                activity.countdownTimer = null;
                activity.countdown = 60;
                activity.getVerifyCodeButton.setEnabled(true);
                activity.getVerifyCodeButton.setText("重发验证码");
            }
        }
        else if (msg.what == 2)
        {
            activity.progressBar.setVisibility(View.GONE);
            // A success alert carries code 1 in arg1, so that only its confirmation closes the
            // screen; a failure's carries 0.
            activity.alertCancelableMsgByCode((String) msg.obj, msg.arg1);
        }
    }
}
