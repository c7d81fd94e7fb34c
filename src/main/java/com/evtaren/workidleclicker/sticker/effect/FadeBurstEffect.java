/*
 * Covers the effect area with a dark background and puts a BossActor on it. placeAt centres the
 * actor using the screen's stageCenter and makes it appear. refresh makes it take a hit, and
 * onComplete also tells the HUD. act adds each frame's delta to elapsed, and restart resets
 * elapsed to 0 and sets finished.
 */
package com.evtaren.workidleclicker.sticker.effect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.screen.BossActor;
import com.evtaren.workidleclicker.screen.MonitorScreen;

public class FadeBurstEffect extends Effect {
    private float elapsed;
    private BossActor burst;
    private Image background;
    private boolean finished = false;


    public FadeBurstEffect(float width, float height) {
        super(width, height);

        background = new Image(GameState.assets.getWhitePixel());
        background.setSize(width, height);
        // The background is drawn first, so the boss actor appears on top of it.
        background.setColor(Color.valueOf("292929"));
        addActor(background);

        burst = new BossActor();
        addActor(burst);
    }

    @Override
    public void placeAt(MonitorScreen screen) {
        Vector2 center = screen.stageCenter(this);
        burst.setPosition(center.x, center.y);
        burst.appear();
    }


    @Override
    public void act(float delta) {
        super.act(delta);

        elapsed += delta;
    }


    @Override
    public void restart() {
        finished = true;
        elapsed = 0f;
    }


    @Override
    public void refresh() {
        burst.hit();
    }


    @Override
    public void onComplete() {
        super.onComplete();
        // The HUD is notified after the base hook runs.
        GameState.game.getHud().onEffectComplete();
    }


    @Override
    public void setColor(Color color) {
        super.setColor(color);

    }
}
