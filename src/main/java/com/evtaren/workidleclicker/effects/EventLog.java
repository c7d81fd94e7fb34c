package com.evtaren.workidleclicker.effects;

import com.badlogic.gdx.Gdx;

/**
 * Sink of the analytics events: writes each one to the application log.
 */
public class EventLog {

    /**
     * Drops the event when Gdx.app is not set, so it can be called before the application starts.
     */
    public static void log(String event) {
        if (Gdx.app != null) Gdx.app.log("Analytics", event);
    }
}
