/*
 * Implements the Firebase analytics distribution with empty methods, so events, screens, user ids
 * and user properties are dropped; WorkIdleGame installs it as the mock object on desktop.
 */
package com.evtaren.workidleclicker;

import java.util.Map;

import pl.mk5.gdx.fireapp.distributions.AnalyticsDistribution;

class NoOpAnalyticsDistribution implements AnalyticsDistribution {
    final WorkIdleGame game;

    NoOpAnalyticsDistribution(WorkIdleGame game) {
        this.game = game;
    }

    @Override
    public void logEvent(String str, Map<String, String> map) {
    }

    @Override
    public void setScreen(String str, Class<?> cls) {
    }

    @Override
    public void setUserId(String str) {
    }

    @Override
    public void setUserProperty(String str, String str2) {
    }
}
