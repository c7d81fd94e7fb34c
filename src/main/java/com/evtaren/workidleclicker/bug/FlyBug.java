/*
 * FlyBug turns Bug into a faster airborne variant: it starts at a random height and drifts towards
 * the middle of the flight band. It also bobs up and down forever and is always marked rare.
 */
package com.evtaren.workidleclicker.bug;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.actions.BugMoveAction;

public class FlyBug extends Bug {

    private float minY = 400, maxY = 800;

    public FlyBug(boolean facingRight) {
        super(facingRight);
        // The speed limit becomes 400, and the starting x speed becomes 375–750.
        speed *= 4;
        getVelocity().scl(2.5f);
        getVelocity().z = getVelocity().y;
        getVelocity().y = 0;
        setAltitude(MathUtils.random(minY, maxY));
        // Without gravity, the altitude changes only through z velocity and the bobbing action.
        setGravity(0);

        // The band midpoint is 600; with x = 450 and an altitude of 500, z falls in 0–150 upward,
        // while above 600 it falls in 0 to −450 downward.
        if (getAltitude() < (minY + maxY) / 2) {
            getVelocity().z = MathUtils.random(0f, Math.abs(getVelocity().x) / 3);
        } else {
            getVelocity().z = MathUtils.random(0f, -Math.abs(getVelocity().x));
        }

        animation = new Animation<>(0.1f, GameState.gameAssets.getRegions("OBJECT_skinnerFly"));
        animation.setPlayMode(Animation.PlayMode.LOOP);

        // Random amplitudes and durations are drawn once here, so each cycle repeats the same pair
        // of moves.
        addAction(Actions.forever(
                Actions.sequence(
                        BugMoveAction.moveZ(MathUtils.random(0.5f, 1f) * 90, MathUtils.random(0.5f, 1f) * 2, Interpolation.sine),
                        BugMoveAction.moveZ(MathUtils.random(0.5f, 1f) * -90, MathUtils.random(0.5f, 1f) * 2, Interpolation.sine)
                )

        ));

        // Set after super, so Bug's constructor still sees false.
        rare = true;
    }
}
