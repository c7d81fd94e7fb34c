/*
 * Spawns god-ray effects at random points in the game screen's sparkle area, driven by two timers.
 * One timer toggles the emitter on and off; the other paces spawns while it is on. update must be
 * called every frame with the elapsed seconds; spawn and spawnAt can also be called directly.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.widgets.GodRayEffect;
import com.badlogic.gdx.utils.Align;

public class SparkleEmitter {

    private float minDelay = 1.0f;
    private float maxDelay = 4.0f;
    /**
     * Starts at minDelay, so the first effect appears one second after updates begin.
     */
    private float countdown = minDelay;

    private float interval = 5.0f;
    private float duration = 20.0f;
    /**
     * Starts at interval, so the first visible phase lasts 5 seconds; every later phase, on or
     * off, lasts duration.
     */
    private float remaining = interval;

    private boolean visible = true;
    private Color color = new Color(Color.WHITE);

    public void spawn() {
        // Random point between the area's left and right edges, and between its bottom and 50 below its top
        float x = MathUtils.random(GameState.hub.getGameScreen().getSparkleArea().getX(), GameState.hub.getGameScreen().getSparkleArea().getX(Align.right));
        float y = MathUtils.random(GameState.hub.getGameScreen().getSparkleArea().getY(Align.bottom), GameState.hub.getGameScreen().getSparkleArea().getY(Align.top) - 50);
        spawnAt(x, y);
    }

    public void update(float delta) {

        remaining -= delta;
        if(remaining < 0) {
            boolean oldVisible = visible;
            // Reset to the full duration without carrying the overshoot, so a long frame stretches
            // a phase slightly.
            remaining = duration;
            visible = !visible;
        }

        if(visible) {

            // The spawn countdown runs only while visible, so time left when it hides carries into
            // the next visible phase.
            countdown -= delta;
            if (countdown <= 0) {
                // Each next spawn waits a random 1 to 4 seconds.
                countdown = MathUtils.random(minDelay, maxDelay);
                spawn();
            }

        }

    }

    public void spawnAt(float x, float y) {

        Actor effect = new GodRayEffect();

        // With Align.bottom, the given point is the effect's bottom-center.
        effect.setPosition(x, y, Align.bottom);

        GameState.hub.getGameScreen().getEffectLayer().addActor(effect);

    }

}
