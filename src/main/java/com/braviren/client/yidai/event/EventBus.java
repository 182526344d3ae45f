/*
 * Wraps the shared EventDispatcher in a lazily created singleton that drops null handlers and null
 * events before delegating to it. Registration asks the dispatcher first, so a handler it already
 * knows is not registered a second time.
 */
package com.braviren.client.yidai.event;

import lib.event.bus.EventDispatcher;

public class EventBus {

    private EventDispatcher dispatcher = null;

    public static EventBus getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and the JVM's class
     * initialization ensures it is built only once.
     */
    private static class InstanceHolder {
        private static EventBus INSTANCE = new EventBus();
    }

    private EventBus() {
        dispatcher = EventDispatcher.getInstance();
    }

    public void register(EventHandler<? extends Event> eventHandler) {
        if (null != eventHandler && !isRegistered(eventHandler)) {
            dispatcher.register(eventHandler);
        }
    }

    public void unregister(EventHandler<? extends Event> eventHandler) {
        if (null != eventHandler) {
            dispatcher.unregister(eventHandler);
        }
    }

    public void post(Event event) {
        if (null != event) {
            dispatcher.post(event);
        }
    }

    public boolean isRegistered(EventHandler<? extends Event> eventHandler) {
        return dispatcher.isRegistered(eventHandler);
    }
}
