/*
 * Implements the app distribution with an empty configure(); WorkIdleGame installs it as the
 * desktop mock.
 */
package com.evtaren.workidleclicker;

import pl.mk5.gdx.fireapp.distributions.AppDistribution;

class NoOpAppDistribution implements AppDistribution {
    final WorkIdleGame game;

    NoOpAppDistribution(WorkIdleGame game) {
        this.game = game;
    }

    @Override
    public void configure() {
    }
}
