/*
 * Click listener that runs the normal ClickListener bookkeeping and then closes the owning Notepad
 * if it is open; a click while it is closed changes nothing.
 */
package com.evtaren.workidleclicker.menu.pages;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DismissClickListener extends ClickListener {


    final Notepad owner;

    DismissClickListener(Notepad owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if (owner.isOpen()) owner.toggleOpen(false);
    }
}
