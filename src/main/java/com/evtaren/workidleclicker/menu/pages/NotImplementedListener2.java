/*
 * Change listener that answers every change event from its GemsTopUpButton with a not-implemented
 * message dialog on the game's stage.
 */
package com.evtaren.workidleclicker.menu.pages;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.evtaren.workidleclicker.GameState.Game;
import com.evtaren.workidleclicker.ui.Dialogs;

class NotImplementedListener2 extends ChangeListener {


    final GemsTopUpButton owner;

    NotImplementedListener2(GemsTopUpButton owner) {
        this.owner = owner;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        Dialogs.showMessage("Not implemented yet!", Game.getStage());
    }

}
