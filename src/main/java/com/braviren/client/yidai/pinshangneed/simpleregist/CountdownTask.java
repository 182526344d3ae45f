/*
 * Timer task that lowers the activity's countdown by one on each run and posts message 1 to the
 * activity's handler.
 */
package com.braviren.client.yidai.pinshangneed.simpleregist;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

    final SimpleRegistActivity activity;

    CountdownTask(SimpleRegistActivity registActivity) {
        super();
        activity = registActivity;
    }

    @Override
    public void run() {
        activity.countdown--;
        activity.handler.sendEmptyMessage(1);
    }
}
