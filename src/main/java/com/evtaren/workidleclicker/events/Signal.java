/*
 * Keeps listeners in the order they were added and calls each one with the event on dispatch. add,
 * addListener and subscribe all append, and remove and unsubscribe delete.
 */
package com.evtaren.workidleclicker.events;

public class Signal<T> {
    private com.badlogic.gdx.utils.Array<Listener<T>> listeners = new com.badlogic.gdx.utils.Array<Listener<T>>();

    public void add(Listener<T> listener) {
        this.listeners.add(listener);
    }

    public void addListener(Listener<T> listener) {
        add(listener);
    }

    public void subscribe(Listener<T> listener) {
        add(listener);
    }

    public void unsubscribe(Listener<T> listener) {
        remove(listener);
    }

    public void remove(Listener<T> listener) {
        // Matches by identity and removes only the first occurrence, so a listener added twice
        // stays once.
        this.listeners.removeValue(listener, true);
    }

    public void dispatch(T event) {
        for (Listener<T> listener: listeners) {
            listener.handle(event);
        }
    }
}
