package com.evtaren.workidleclicker;

import com.badlogic.gdx.utils.ObjectMap;

/**
 * Default key/value pairs handed to Settings.putDefaults; values are stored as strings, so "true"
 * is the string form of the boolean.
 */
class DefaultSettings extends ObjectMap<String, String> {
    final WorkIdleGame game;

    DefaultSettings(WorkIdleGame game) {
        this.game = game;
        put("tutorialenabled", String.valueOf(true));
        put("clickdetect", String.valueOf(true));
    }
}
