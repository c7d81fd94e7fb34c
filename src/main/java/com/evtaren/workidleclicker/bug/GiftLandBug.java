/*
 * GiftLandBug is a ground bug that carries a given reward texture and has its own looping
 * animation. It bobs vertically forever with a small amplitude and draws a shadow overlay beneath
 * it. When tapped, it spawns its texture reward with an amount of 4 instead of the default
 * coin-flip reward.
 */
package com.evtaren.workidleclicker.bug;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.actions.BugMoveAction;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.ui.pickups.Textures;
import com.badlogic.gdx.utils.Align;

public class GiftLandBug extends Bug {

    private Textures.TextureHandle reward;

    public GiftLandBug(Textures.TextureHandle reward, boolean facingRight) {
        super(facingRight);
        this.reward = reward;

        animation = new Animation<>(0.1f, GameState.gameAssets.getRegions("OBJECT_skinnerLandAutumn"));
        animation.setPlayMode(Animation.PlayMode.LOOP);

        // Amounts are drawn once at construction; the upward move is 0–12.5 and the downward move
        // 12.5–25, repeated unchanged in every cycle.
        addAction(Actions.forever(
                Actions.sequence(
                        BugMoveAction.moveY(MathUtils.random(0.5f, 0f) * 25f, MathUtils.random(0.5f, 1f) * 2, Interpolation.sine),
                        BugMoveAction.moveY(MathUtils.random(0.5f, 1f) * -25f, MathUtils.random(0.5f, 1f) * 2, Interpolation.sine)
                )

        ));
        setOverlay(GameState.gameAssets.getRegion("OBJECT_coinShadow"));
        // The shadow sits at the bottom centre of the bug.
        getOverlay().setPosition(getWidth() / 2, 0, Align.center);
        getOverlay().setScale(1f);
    }

    @Override
    protected void giveReward() {
        GameState.hub.getScene().spawnReward(reward, getX(Align.center),
                getY(Align.center), getAltitude(), new Amount(4L), 4,
                "Gift", "Bug");
    }
}
