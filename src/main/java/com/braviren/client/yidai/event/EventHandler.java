package com.braviren.client.yidai.event;

/**
 * Handlers go through EventBus; handleEvent receives events of type T.
 */
public interface EventHandler<T extends Event> {
	void handleEvent(T event);
}
