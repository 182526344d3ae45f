package com.braviren.client.yidai.event;

/**
 * Handlers go through EventBus; onEvent2 receives events of type T.
 */
public interface EventHandler<T extends Event> {
	void onEvent2(T event);
}
