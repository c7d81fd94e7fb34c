package com.evtaren.workidleclicker.screen;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.e_2;
import com.badlogic.gdx.f.a.k;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.t;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.evtaren.workidleclicker.Assets;

/**
 * Full-size dark overlay plus a centered icon, hidden until played. It is not touchable, so input
 * passes through.
 */
public class HitFlash extends e_2 {

    private Image overlay;
    private Image hitIcon;

    public HitFlash(float width, float height) {

        setBounds(0, 0, width, height);
        setTouchable(k.disabled);

        overlay = new Image(Assets.getWhitePixel());
        overlay.setSize(getWidth(), getHeight());
        overlay.setColor(Color.valueOf("292929"));
        addActor(overlay);

        hitIcon = new Image(Assets.getRegion("FX_hitme"));
        hitIcon.setPosition(getWidth() / 2f, getHeight() / 2f, 1);
        addActor(hitIcon);

        overlay.setVisible(false);
        hitIcon.setVisible(false);
    }

    public void flash(Color color) {
        tintIcon(color);
        play();
    }

    public void tintIcon(Color color) {
        // Keeps the icon's current alpha so tinting mid-fade does not make it pop back.
        hitIcon.setColor(color.r, color.g, color.b, hitIcon.getColor().a);
    }

    public void play() {
        // Clearing first makes a replay restart both fades instead of stacking them.
        overlay.clearActions();
        hitIcon.clearActions();

        overlay.setVisible(true);
        overlay.getColor().a = 0.9f;
        overlay.addAction(a_2.b(
                a_2.b(0.2f),
                a_2.a(0, 0.3f, t.y)
        ));

        hitIcon.setVisible(true);
        hitIcon.getColor().a = 0.8f;
        // The icon starts fading after 0.1 seconds, earlier than the overlay's 0.2, so it vanishes
        // first.
        hitIcon.addAction(a_2.b(
                a_2.b(0.1f),
                a_2.a(0, 0.3f, t.y)
        ));

    }
}
