/*
 * Change listener that forwards every change event on its IngameButton to release, which shows the
 * release style and sets the released and shipped flags.
 */
package com.evtaren.workidleclicker.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class ReleaseClickListener extends ChangeListener {
    final IngameButton owner;

    ReleaseClickListener(IngameButton ingameButton) {
        this.owner = ingameButton;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        owner.release();
    }
}
