/*
 * Overlays a dark full-size rectangle with a centred hit icon, both hidden and non-touchable until
 * played. play shows the overlay at 0.9 alpha, holds for 0.2 s and fades it over 0.3 s. It shows
 * the icon at 0.8 alpha, holds for 0.1 s and fades it over 0.3 s. Once faded, both stay visible at
 * alpha 0. flash tints the icon, then plays.
 */
package com.evtaren.workidleclicker.screen;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.evtaren.workidleclicker.Assets;
import com.badlogic.gdx.utils.Align;

public class HitFlash extends Group {

    private Image overlay;
    private Image hitIcon;

    public HitFlash(float width, float height) {

        setBounds(0, 0, width, height);
        setTouchable(Touchable.disabled);

        overlay = new Image(Assets.getWhitePixel());
        overlay.setSize(getWidth(), getHeight());
        overlay.setColor(Color.valueOf("292929"));
        addActor(overlay);

        hitIcon = new Image(Assets.getRegion("FX_hitme"));
        hitIcon.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
        addActor(hitIcon);

        overlay.setVisible(false);
        hitIcon.setVisible(false);
    }

    public void flash(Color color) {
        tintIcon(color);
        play();
    }

    public void setTint(Color color) {
        tintIcon(color);
    }

    public void tintIcon(Color color) {
        // Keeps the icon's current alpha, so retinting during a fade does not make it reappear.
        hitIcon.setColor(color.r, color.g, color.b, hitIcon.getColor().a);
    }

    public void play() {
        // Clearing first restarts both fades from full strength when play is called again
        // mid-animation.
        overlay.clearActions();
        hitIcon.clearActions();

        overlay.setVisible(true);
        overlay.getColor().a = 0.9f;
        overlay.addAction(Actions.sequence(
                Actions.delay(0.2f),
                Actions.alpha(0, 0.3f, Interpolation.sineIn)
        ));

        hitIcon.setVisible(true);
        hitIcon.getColor().a = 0.8f;
        hitIcon.addAction(Actions.sequence(
                Actions.delay(0.1f),
                Actions.alpha(0, 0.3f, Interpolation.sineIn)
        ));

    }
}
