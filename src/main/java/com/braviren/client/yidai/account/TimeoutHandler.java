/*
 * Receives the delayed session-timeout message from SessionTimeoutManager; the value 101 must
 * match its TIMEOUT_WHAT.
 */
package com.braviren.client.yidai.account;

import android.os.Handler;
import android.os.Message;

import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.PlainEvent;

class TimeoutHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                // In the foreground the timeout event is posted right away. Otherwise a flag is
                // set, and SessionTimeoutManager posts the event on the next return to the
                // foreground.
                if(SessionTimeoutManager.inForeground) {
                    PlainEvent event = new PlainEvent();
                    EventBus.getInstance().post(event);
                }
                else {
                    SessionTimeoutManager.timeoutPending = true;
                }
                break;
        }
    }
}
