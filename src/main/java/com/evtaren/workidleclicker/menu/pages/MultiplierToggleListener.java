/*
 * Input listener that advances its MultiplierButton to the next multiplier on touch down, not on
 * release.
 */
package com.evtaren.workidleclicker.menu.pages;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class MultiplierToggleListener extends InputListener{
    final MultiplierButton button;

    MultiplierToggleListener(MultiplierButton multiplierButton) {
        this.button = multiplierButton;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.button.toggle();
        // Returning true claims the touch in scene2d.
        return true;
    }
}
