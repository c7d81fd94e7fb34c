package com.evtaren.workidleclicker;

import com.badlogic.gdx.utils.C;

/**
 * Default key/value pairs handed to Settings.setDefaults; values are stored as strings, so "true"
 * is the string form of the boolean.
 */
class DefaultSettings extends C<String, String> {
    final WorkIdleGame game;

    DefaultSettings(WorkIdleGame game) {
        this.game = game;
        b("tutorialenabled", String.valueOf(true));
        b("clickdetect", String.valueOf(true));
    }
}
