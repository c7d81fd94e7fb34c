package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import com.evtaren.workidleclicker.Assets;

/**
 * On/off switch: a track that turns green while checked, with a knob at the left (off) or right
 * (on) end. A null style gives that default look.
 */
public class ToggleSlider extends Button {
    private final Image knob;

    public ToggleSlider(Button.ButtonStyle style) {
        // A new default style, with its own drawables, is made for every slider built without a
        // style.
        super(style != null ? style : createDefaultStyle());
        // The knob is a child, so Button draws it over the track and draw can move it.
        knob = new Image(new TextureRegionDrawable(Assets.getPixel()).tint(Color.WHITE));
        addActor(knob);
    }

    private static Button.ButtonStyle createDefaultStyle() {
        Button.ButtonStyle style = new Button.ButtonStyle();
        TextureRegionDrawable pixel = new TextureRegionDrawable(Assets.getPixel());
        style.up = pixel.tint(Color.valueOf("9a9a9a"));
        style.checked = pixel.tint(Color.valueOf("33cc99"));
        return style;
    }

    /**
     * Sets the state; with fireEvents false no ChangeEvent reaches the listeners.
     */
    public void setCheckedForce(boolean checked, boolean fireEvents) {
        setProgrammaticChangeEvents(fireEvents);
        setChecked(checked);
        // Resets to true whatever it was before, so a caller who had turned programmatic events
        // off finds them on again.
        setProgrammaticChangeEvents(true);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // A square knob 4 px inside the track: at the preferred 100x50 it is 42x42 at x 4 when off
        // and x 54 when on.
        float size = getHeight() - 8f;
        // Placed in draw, so a change of state or size shows on the next frame without a layout.
        knob.setBounds(isChecked() ? getWidth() - size - 4f : 4f, 4f, size, size);
        super.draw(batch, parentAlpha);
    }

    @Override
    public float getPrefWidth() {
        return 100f;
    }

    @Override
    public float getPrefHeight() {
        return 50f;
    }
}
