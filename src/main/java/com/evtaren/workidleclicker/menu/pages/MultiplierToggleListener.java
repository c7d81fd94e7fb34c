package com.evtaren.workidleclicker.menu.pages;

import com.badlogic.gdx.f.a.f_2;
import com.badlogic.gdx.f.a.h;

/**
 * Toggles on touch down rather than on release, and returning true keeps the touch.
 */
class MultiplierToggleListener extends h{
    final MultiplierButton button;

    MultiplierToggleListener(MultiplierButton multiplierButton) {
        this.button = multiplierButton;
    }

    @Override
    public boolean touchDown(f_2 event, float x, float y, int pointer, int button) {
        this.button.toggle();
        return true;
    }
}
