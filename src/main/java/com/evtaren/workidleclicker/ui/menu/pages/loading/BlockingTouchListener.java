/*
 * Claims every touch-down that lands on the loading overlay.
 */
package com.evtaren.workidleclicker.ui.menu.pages.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class BlockingTouchListener extends InputListener {
    final LoadingPopup popup;

    BlockingTouchListener(LoadingPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning true marks the touch as handled and gives this listener touch focus for the
        // rest of that touch.
        return true;
    }
}
