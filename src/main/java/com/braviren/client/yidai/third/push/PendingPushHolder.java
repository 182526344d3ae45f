/*
 * A process-wide single slot for the latest push message, created lazily through the holder-class
 * idiom. The receiver fills it, and takePendingMessage returns the message and empties the slot,
 * so each message is taken once. A second set before a take replaces the first message.
 */
package com.braviren.client.yidai.third.push;

public class PendingPushHolder {

    public static PendingPushHolder getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private PendingPushHolder() {
        //禁止掉
        pendingMessage = null;
    }

    private PushMessage pendingMessage = null;

    public void setPendingMessage(PushMessage pushMessage) {
        pendingMessage = pushMessage;
    }

    public boolean hasPendingMessage() {
        return pendingMessage != null;
    }

    public PushMessage takePendingMessage() {
        PushMessage tempMessage = pendingMessage;
        pendingMessage = null;
        return tempMessage;
    }

    private static class InstanceHolder {
        private static PendingPushHolder INSTANCE = new PendingPushHolder();
    }

}
