/*
 * FlyEyeBug flies like FlyBug but has its own looping animation and a fixed reward. That reward
 * spawns the given texture with an amount of 10 instead of the coin-flip reward.
 */
package com.evtaren.workidleclicker.bug;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.ui.pickups.Textures;
import com.badlogic.gdx.utils.Align;

public class FlyEyeBug extends FlyBug {

    private Textures.TextureHandle reward;

    public FlyEyeBug(Textures.TextureHandle reward, boolean facingRight) {
        super(facingRight);
        this.reward = reward;

        // Replaces the animation that FlyBug's constructor assigned.
        animation = new Animation<>(0.1f, GameState.gameAssets.getRegions("OBJECT_skinnerFlyEye"));
        animation.setPlayMode(Animation.PlayMode.LOOP);
    }

    @Override
    protected void giveReward() {
        GameState.hub.getScene().spawnReward(reward, getX(Align.center),
                getY(Align.center), getAltitude(), new Amount(10L), 10,
                "Gift", "Bug");
    }

}
