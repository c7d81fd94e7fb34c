/*
 * Implements the crash distribution with empty methods, so initialisation, logs, exceptions,
 * custom keys and user ids are ignored; WorkIdleGame installs it as the desktop mock.
 */
package com.evtaren.workidleclicker;

import pl.mk5.gdx.fireapp.distributions.CrashDistribution;

class NoOpCrashDistribution implements CrashDistribution {
    final WorkIdleGame game;

    NoOpCrashDistribution(WorkIdleGame game) {
        this.game = game;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void log(String str) {
    }

    @Override
    public void recordException(Throwable th) {
    }

    @Override
    public <T> void setCustomKey(String str, T t) {
    }

    @Override
    public void setUserId(String str) {
    }
}
