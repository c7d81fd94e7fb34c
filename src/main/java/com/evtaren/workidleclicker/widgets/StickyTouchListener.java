/*
 * Opens the note on touch-down unless the HUD reports that it is busy, then runs the note's
 * dismiss callback.
 */
package com.evtaren.workidleclicker.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.evtaren.workidleclicker.Game;

class StickyTouchListener extends InputListener {

    final StickyNote sticky;

    StickyTouchListener(StickyNote your_instance) {
        sticky = your_instance;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if(Game.getInstance().getScreen().getHud().isBusy()) return false;
        sticky.show();
        if(sticky.onDismiss != null) sticky.onDismiss.run();
        // Returning true claims the touch, so this listener also gets its touchUp.
        return true;
    }
}
