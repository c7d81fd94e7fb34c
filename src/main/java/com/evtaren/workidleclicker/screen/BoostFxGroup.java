/*
 * Draws the boost visuals over a fixed-size area that ignores touch. A looping boost animation
 * fades in while boosted, and a looping volt animation is faded the opposite way, but only when
 * sparks are enabled. Each frame, act() counts down two timers: while boosted it spawns rising
 * cogs, and while not boosted with sparks enabled it spawns sparks. The two spawns never run
 * together. Each particle is set up in this group's coordinates and then handed to the game
 * screen's effect layer, where its own actions remove it.
 */
package com.evtaren.workidleclicker.screen;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.ActorReparenter;
import com.evtaren.workidleclicker.effects.actors.AnimatedImage;
import com.evtaren.workidleclicker.effects.actors.PhysicsSprite;

public class BoostFxGroup extends Group {
    private AnimatedImage boostFx;
    private AnimatedImage voltFx;
    private boolean boosted = false;
    private boolean sparkEnabled = false;
    /**
     * Counts down in seconds. It keeps falling while sparks are off, so the first spark after
     * enabling appears on the next frame.
     */
    private float sparkTimer = 0f;
    /**
     * Range in seconds for the random gap between sparks.
     */
    private float sparkMinDelay = 0.02f;
    private float sparkMaxDelay = 0.08f;
    private float cogTimer = 0f;
    /**
     * Range in seconds for the random gap between cogs, so 5 to 10 cogs a second while boosted.
     */
    private float cogMinDelay = 0.1f;
    private float cogMaxDelay = 0.2f;


    public BoostFxGroup() {
        setTouchable(Touchable.disabled);

        boostFx = new AnimatedImage(GameState.assets.findRegions("atlases/other.atlas", "FX_boost"), 0.2f);
        boostFx.setTouchable(Touchable.disabled);
        boostFx.getAnimation().setPlayMode(Animation.PlayMode.LOOP);
        // Starts fully transparent; setBoosted fades it in or out.
        boostFx.getColor().a = 0;
        addActor(boostFx);

        voltFx = new AnimatedImage(GameState.assets.findRegions("atlases/other.atlas", "FX_volts"), 0.15f);
        voltFx.setTouchable(Touchable.disabled);
        voltFx.getAnimation().setPlayMode(Animation.PlayMode.LOOP);
        voltFx.getColor().a = 0;
        voltFx.setPosition(-30, -20);
        addActor(voltFx);

        // The group takes the boost animation's preferred size, and both spawn methods read this
        // width and height for their positions.
        setBounds(0, 0, boostFx.getPrefWidth(), boostFx.getPrefHeight());
    }


    private void spawnCog() {
        Image cog = new Image(GameState.assets.getRegion("FX_cog"));
        cog.setTouchable(Touchable.disabled);
        cog.setOrigin(Align.center);

        // Keeps the cog at least 80 units from either side edge and 60 below the top.
        float x = MathUtils.random(80, getWidth() - 80);
        cog.setPosition(x, getHeight() - 60, Align.center);
        cog.setRotation(MathUtils.random(0, 360));

        float tempScale = MathUtils.random(0.7f ,1f);
        // Each axis gets its own random sign, so a cog may be mirrored horizontally, vertically or
        // both, at a size of 0.7 to 1.
        cog.setScale(MathUtils.randomSign() * tempScale, tempScale * MathUtils.randomSign());


        // Cogs drift outward, by their offset from the centre scaled to -1..1, times 80, plus ±20
        // jitter. For width 400 and x 300, (300 - 200) / 200 = 0.5, giving 40 ± 20. Cogs rise 80
        // to 150 over 1 s, fade out between 0.4 s and 0.9 s, and shrink to 70% of their signed
        // scale, so any mirroring is kept.
        Action up = Actions.parallel( Actions.moveBy(
            ((x - getWidth() / 2f) / (getWidth() / 2f)) * 80f + MathUtils.random(-20, 20),
            MathUtils.random(80, 150),
            1f, Interpolation.sineOut),
            Actions.delay(0.4f, Actions.fadeOut(0.5f, Interpolation.sine)),
            Actions.scaleTo(
                (cog.getScaleX()) * 0.7f,
                (cog.getScaleY()) * 0.7f, 1f, Interpolation.linear)
            );



        // The actor is removed only after the 1 s parallel block ends.
        cog.addAction(Actions.sequence(up, Actions.removeActor()));
        addActor(cog);

        // The cog is added here first so its position is set in this group's coordinates before it
        // moves to the effect layer.
        ActorReparenter.reparent(cog, GameState.game.getGameScreen().getEffectLayer());
    }

    private void spawnSpark() {
        PhysicsSprite spark = new PhysicsSprite(GameState.assets.getRegion("FX_spark"));
        spark.setTouchable(Touchable.disabled);
        spark.setOrigin(Align.center);

        float x = MathUtils.random(80, getWidth() - 80);
        spark.setPosition(x, getHeight() - 60, Align.center);
        spark.getImage().setRotation(MathUtils.random(0, 360));

        float tempScale = MathUtils.random(0.5f ,1f);
        spark.getImage().setScale(MathUtils.randomSign() * tempScale, tempScale * MathUtils.randomSign());

        // Normalised offset from the centre: -1 at the left edge, 0 in the middle, 1 at the right.
        float tempX = (x - getWidth() / 2f) / (getWidth() / 2f);

        // Each spark shows for 0.2 s, fades over 0.1 s and is removed at 0.3 s.
        Action fadeOut = Actions.delay(0.2f, Actions.fadeOut(0.1f, Interpolation.sine));
        Action removal = Actions.removeActor();

        spark.addAction(Actions.sequence(fadeOut, removal));
        addActor(spark);

        ActorReparenter.reparent(spark, GameState.game.getGameScreen().getEffectLayer());

        // hand the current height to the sprite, then launch it from y = 0
        spark.setStartY(spark.getY());
        spark.setPosition(spark.getX(), 0);
        // Uses the cog's drift and rise figures, each multiplied by 8; for example, a rise of 100
        // becomes 800.
        spark.setVelocity(
            (tempX * 80f + MathUtils.random(-20, 20)) * 8,
            0,
            MathUtils.random(80, 150) * 8);
    }

    /**
     * Clearing first stops an unfinished fade from fighting the new one. Fading in takes 0.2 s and
     * fading out 1 s.
     */
    public void fadeActor(Actor actor, boolean in) {
        actor.clearActions();
        if(in) {
            actor.addAction(Actions.fadeIn(0.2f, Interpolation.sine));
        }else {
            actor.addAction(Actions.fadeOut(1, Interpolation.sine));
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        sparkTimer -= delta;
        // Spawns at most one spark per frame, however far the timer has gone below zero.
        if(sparkEnabled && !boosted && sparkTimer <= 0) {
            sparkTimer = MathUtils.random(sparkMinDelay, sparkMaxDelay);
            spawnSpark();
        }

        cogTimer -= delta;
        if(boosted && cogTimer <= 0) {
            cogTimer = MathUtils.random(cogMinDelay, cogMaxDelay);
            spawnCog();
        }
    }


    /**
     * Boost fades in quickly, 0.2 s, and out slowly, 1 s. The volt animation does the reverse of
     * the boost, and only when sparks are enabled.
     */
    public void setBoosted(boolean boosted) {
        this.boosted = boosted;

        boostFx.clearActions();
        if(boosted) {
            if(sparkEnabled) fadeActor(voltFx, false);
            boostFx.addAction(Actions.fadeIn(0.2f, Interpolation.sine));
        } else {
            if(sparkEnabled) fadeActor(voltFx, true);
            boostFx.addAction(Actions.fadeOut(1, Interpolation.sine));
        }
    }
}
