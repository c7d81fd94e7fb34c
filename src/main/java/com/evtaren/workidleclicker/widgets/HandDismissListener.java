/*
 * Touch listener on a dismiss target: the first touch-down hides the hand, detaches the listener
 * so it acts only once, and runs the optional callback.
 */
package com.evtaren.workidleclicker.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class HandDismissListener extends InputListener {

    final HandPointer hand;
    final Actor target;
    final Runnable onDone;

    HandDismissListener(HandPointer hand, Actor target, Runnable onDone) {
        this.hand = hand;
        this.target = target;
        this.onDone = onDone;
    }

    @Override
    public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
        hand.hide();
        target.removeListener(this);
        if(onDone != null) onDone.run();
        // Returning false means this listener gets no touchUp or touchDragged for this touch.
        return false;
    }
}
