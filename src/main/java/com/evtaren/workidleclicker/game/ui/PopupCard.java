package com.evtaren.workidleclicker.game.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * The one card MainScreen reuses for its popups: it covers the screen, centres its content and
 * scales around the screen centre.
 */
public class PopupCard extends Table {

    public PopupCard() {
        setFillParent(true);
        // Transform must be on for setScale to take effect; a Table without it draws unscaled.
        setTransform(true);
    }

    /**
     * Drops the previous content and undoes the previous show's scale and fade.
     */
    public void reset() {
        clearChildren();
        setScale(1f);
        getColor().a = 1f;
    }

    /**
     * Takes the size of the screen at once, so the scale animation that follows turns around its
     * centre.
     */
    public void prepare() {
        if (getStage() != null) {
            // Without a stage the size stays as it is and the origin is taken from that.
            setSize(getStage().getWidth(), getStage().getHeight());
        }
        // On an 800x480 stage the origin is (400, 240).
        setOrigin(getWidth() / 2f, getHeight() / 2f);
    }

    public void setContent(Actor content) {
        // A null content leaves the card empty.
        if (content != null) {
            add(content);
        }
    }
}
