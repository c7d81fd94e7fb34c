/*
 * The base for sticker effects: a fixed-size group that ignores touch. Its hooks do nothing and
 * subclasses override them. isFinished returns true unless overridden.
 */
package com.evtaren.workidleclicker.sticker.effect;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.evtaren.workidleclicker.screen.MonitorScreen;

public class Effect extends Group {
    public Effect(float w, float h) {
        setSize(w, h);
        setTouchable(Touchable.disabled);
    }
    public void placeAt(MonitorScreen screen) { }
    public void dispose() { }
    public boolean isFinished() { return true; }
    public void restart() { }
    public void pause() { }
    public void refresh() { }
    public void onComplete() { }
}
