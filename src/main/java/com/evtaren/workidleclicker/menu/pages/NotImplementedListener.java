/*
 * Change listener for the gems button that shows a "Not implemented yet!" message dialog on the
 * current screen each time the button fires a change, such as on a click.
 */
package com.evtaren.workidleclicker.menu.pages;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.ui.Dialogs;

class NotImplementedListener extends ChangeListener {
    final GemsButton owner;

    NotImplementedListener(GemsButton owner) {
        this.owner = owner;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        Dialogs.showMessage("Not implemented yet!", Game.getScreen());
    }
}
