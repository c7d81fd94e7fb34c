package com.evtaren.workidleclicker.events;

/**
 * Receives events of type T from a Signal or from EventDispatch.
 */
public interface Listener<T> {
    /**
     * Handles an event, receiving one argument.
     */
    public void handle(T event);
}
