package com.evtaren.workidleclicker.game.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtaren.workidleclicker.Assets;

/**
 * Lines of text across the middle of the screen; it fades in, stays two seconds, fades out and
 * removes itself.
 */
public class Banner extends Table {

    public Banner(String... lines) {
        setFillParent(true);
        Label.LabelStyle style = new Label.LabelStyle(Assets.getFont("fonts/caviar40.fnt"), Color.WHITE);
        for (String line : lines) {
            add(new Label(line, style)).row();
        }
        // fadeIn moves alpha to 1 from where it is, so it has to start at 0 for a visible fade.
        getColor().a = 0f;
        // About 2.6 seconds in all: 0.3 in, 2 held, 0.3 out.
        addAction(Actions.sequence(Actions.fadeIn(0.3f), Actions.delay(2f), Actions.fadeOut(0.3f), Actions.removeActor()));
    }
}
