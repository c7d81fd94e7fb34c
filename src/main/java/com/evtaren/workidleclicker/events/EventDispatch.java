/*
 * Calls each listener in the array, in order, with the same event.
 */
package com.evtaren.workidleclicker.events;

public class EventDispatch {
    public static <T> void dispatch(com.badlogic.gdx.utils.Array<Listener<T>> listeners, T event) {
        for (Listener<T> listener: listeners) {
            listener.handle(event);
        }
    }
}
