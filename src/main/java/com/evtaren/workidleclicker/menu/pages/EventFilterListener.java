/*
 * Input listener that reports pointer events as handled so they stop at the actor it sits on,
 * while key events and non-input events pass through unhandled.
 */
package com.evtaren.workidleclicker.menu.pages;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class EventFilterListener extends InputListener {


    final Notepad owner;

    EventFilterListener(Notepad owner) {
        this.owner = owner;
    }

    @Override
    public boolean handle(Event e) {
        if(!(e instanceof InputEvent)) return false;

        // swallow all pointer events
        InputEvent event = (InputEvent) e;
        // In scene2d, returning true marks the event handled; key events and any type not listed
        // fall through to false.
        switch(event.getType()) {
            case touchDown:
            case touchUp:
            case touchDragged:
            case mouseMoved:
            case scrolled:
            case enter:
            case exit:
                return true;
        }
        return false;
    }

}
