package com.braviren.client.yidai.account;

import android.os.Handler;
import android.os.Message;

import com.braviren.client.yidai.PsydApplication;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.PlainEvent;

/**
 * Counts started screens and schedules a delayed timeout message. When
 * the timeout fires while the app is in the foreground a PlainEvent is
 * posted on the event bus; when it fires in the background the event is
 * posted on the next return to the foreground.
 */
public class SessionTimeoutManager {
    private static final int TIMEOUT_WHAT = 101;
    static boolean inForeground = false;
    static boolean timeoutPending = false;

    static boolean checking = false;
    private static Handler handler = new TimeoutHandler();

    public static SessionTimeoutManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static SessionTimeoutManager INSTANCE = new SessionTimeoutManager();
    }

    private long activeCount = 0;

    private SessionTimeoutManager() {

    }

    void reset() {
        activeCount = 0;
        inForeground = false;
        timeoutPending = false;
    }

    public void onStart() {
        ++activeCount;
        if (1 == activeCount) {
            handleForeground();
        }
    }

    private void handleForeground() {
        inForeground = true;
        // A timeout that fired while in the background is reported now.
        if (timeoutPending) {
            timeoutPending = false;
            PlainEvent event = new PlainEvent();
            EventBus.getInstance().post(event);
        }
        else {
            scheduleTimeout();
        }
    }

    public void onStop() {
        --activeCount;
        if (0 == activeCount) {
            handleBackground();
        }
    }

    private void handleBackground() {
        inForeground = false;
        PsydApplication.startNumShortcutUpdate();
        scheduleTimeout();
    }

    public void cancelTimeout() {
        handler.removeMessages(TIMEOUT_WHAT);
    }

    public void scheduleTimeout() {
        handler.removeMessages(TIMEOUT_WHAT);
        Message message = handler.obtainMessage(TIMEOUT_WHAT);
        handler.sendMessageDelayed(message, 300000L);
    }
}
