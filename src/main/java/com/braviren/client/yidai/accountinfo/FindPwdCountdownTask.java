/*
 * Timer tick for FindPwdOfVCodeActivity: it decrements the shared countdown on the timer thread
 * and sends message 1 so the handler updates the button.
 */
package com.braviren.client.yidai.accountinfo;

import java.util.TimerTask;

class FindPwdCountdownTask extends TimerTask {
    final FindPwdOfVCodeActivity activity;

    FindPwdCountdownTask(final FindPwdOfVCodeActivity instance)
    {
        activity = instance;
    }

    @Override
    public void run()
    {
        --activity.countdown;
        activity.handler.sendEmptyMessage(1);
    }
}
