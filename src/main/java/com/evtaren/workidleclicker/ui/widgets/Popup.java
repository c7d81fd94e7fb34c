/*
 * Adapts HighlightEffect to the names the tutorials call. Each instance method hands its arguments
 * unchanged to one inherited HighlightEffect method. The two static showPopup factories build a
 * Popup and pass it to attach, together with the visible flag, on either a stage's root group or a
 * given layer group.
 */
package com.evtaren.workidleclicker.ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import com.evtaren.workidleclicker.ui.menu.HighlightEffect;

/**
 * The tutorial spotlight under the names the processor tutorials use; see HighlightEffect.
 */
public class Popup extends HighlightEffect {

    /**
     * Same as the Group overload, with the stage's root group as the layer.
     */
    public static Popup showPopup(Stage stage, Actor target, boolean blockInput, boolean visible) {
        return attach(stage.getRoot(), new Popup(target, blockInput), visible);
    }

    public static Popup showPopup(Group layer, Actor target, boolean blockInput, boolean visible) {
        return attach(layer, new Popup(target, blockInput), visible);
    }

    public Popup(Actor target, boolean blockInput) {
        super(target, blockInput);
    }

    public void setOnDone(Runnable onDone) {
        addCallback(onDone);
    }

    public void setOffset(int pulses, float pulseTime) {
        play(pulses, pulseTime);
    }

    public void setShift(int x, int y) {
        setOffset(x, y);
    }

    public void setTargetSize(float width, float height) {
        setHighlightSize(width, height);
    }

    /**
     * The seconds reach setDelay unchanged, so any conversion of units belongs to setDelay.
     */
    public void setDuration(int seconds) {
        setDelay(seconds);
    }

    public void setOffsetFrom(int seconds, Actor focus) {
        play(seconds, focus);
    }
}
