/*
 * Touch listener that makes its owner button shake with an error effect when it is pressed while
 * disabled.
 */
package com.evtaren.workidleclicker.menu.pages;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class DisabledTapListener extends InputListener {
    final UpgradeButton owner;

    DisabledTapListener(UpgradeButton owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (this.owner.isDisabled()) this.owner.shakeError();
        // Returns true even when the owner is enabled, which claims the touch so this listener
        // keeps getting the pointer's later events.
        return true;
    }
}
