/*
 * LandBug is the plain ground bug: it adds a looping walk animation, a larger vertical bob and a
 * shadow overlay, and keeps Bug's coin-flip reward.
 */
package com.evtaren.workidleclicker.bug;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.actions.BugMoveAction;
import com.badlogic.gdx.utils.Align;

public class LandBug extends Bug {

    public LandBug( boolean facingRight) {
        super(facingRight);

        animation = new Animation<>(0.1f, GameState.gameAssets.getRegions("OBJECT_skinnerLand"));
        animation.setPlayMode(Animation.PlayMode.LOOP);

        // Amplitudes are drawn once: 0–22.5 up, then 22.5–45 down, repeated each cycle.
        addAction(Actions.forever(
                Actions.sequence(
                        BugMoveAction.moveY(MathUtils.random(0.5f, 0f) * 45f, MathUtils.random(0.5f, 1f) * 2, Interpolation.sine),
                        BugMoveAction.moveY(MathUtils.random(0.5f, 1f) * -45f, MathUtils.random(0.5f, 1f) * 2, Interpolation.sine)
                )

        ));
        setOverlay(GameState.gameAssets.getRegion("OBJECT_coinShadow"));
        // Unlike the gift bugs, this shadow sits 40 units below the vertical centre and is drawn
        // at 1.5 scale.
        getOverlay().setPosition(getWidth() / 2, getHeight() / 2 - 40, Align.center);
        getOverlay().setScale(1.5f);
    }
}
