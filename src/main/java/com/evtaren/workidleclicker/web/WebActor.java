/*
 * Builds a web sprite that loses opacity with each hit through update. Each call lowers alpha by
 * fadeStep, tweens to the new value, pulses the scale and spawns sparkles in the parent. Once
 * alpha reaches zero or below, it awards a reward through the game view and returns true, and the
 * caller decides what happens to the web. It is not touchable, so hits arrive only through update
 * calls.
 */
package com.evtaren.workidleclicker.web;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.ui.pickups.CoinFactory;
import com.evtaren.workidleclicker.effects.Tweens;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.effects.actors.ParticleActor;

/**
 * Web that fades with each hit
 * and gives the user a reward once it is gone
 */
public class WebActor extends Image {
    private CoinFactory owner;
    private float alpha = 1f;
    /**
     * From 1 the alpha goes 0.66, 0.32, then -0.02, so the third hit finishes the web.
     */
    private float fadeStep = 0.34f;

    public WebActor(CoinFactory owner){
        super(GameState.gameAssets.getRegion("OBJECT_web"));
        this.owner = owner;
        setTouchable(Touchable.disabled);
        setOrigin(Align.center);
    }
    private void spawnParticles(){
        final ParticleActor sparkles = new ParticleActor(GameState.gameAssets.getParticleEffect("particles/webParticles.p"));
        sparkles.setRemoveWhenDone(true);
        // The sparkles are centered on the web in parent coordinates, matching the group they are
        // added to.
        sparkles.setPosition(getX(Align.center), getY(Align.center), Align.center);
        sparkles.getEffect().scaleEffect(1.5f);
        sparkles.start();
        // The web must already have a parent when update runs.
        getParent().addActor(sparkles);
    }
    protected void awardGift(){
        // The reward is an Amount of 2, placed at the web's center offset by the game view
        // content's position.
        GameState.hub.getGameView().spawnReward(owner,
                /** offset to local system **/
                GameState.hub.getGameView().getContent().getX()+getX(Align.center),
                0,
                GameState.hub.getGameView().getContent().getY()+getY(Align.center),
                new Amount(2L), 2, "Gift", "Web");
    }
    public boolean update(){
        alpha -= fadeStep;
        // Clearing actions stops the previous hit's fade before the new one starts, so the tweens
        // do not compete.
        clearActions();
        addAction(Actions.alpha(alpha, 0.1f, Interpolation.sineOut));
        // The pulse scale follows alpha: 0.7+0.3*0.66 gives about 0.9, and at -0.02 it gives about
        // 0.69.
        Tweens.pulse(this, 0.7f+(0.3f*alpha), 0.7f+(0.3f * alpha),0.8f);
        spawnParticles();
        if (alpha <= 0f){
            awardGift();
        }
        return alpha <= 0f;
    }
}
