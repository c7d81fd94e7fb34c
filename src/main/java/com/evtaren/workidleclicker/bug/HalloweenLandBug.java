/*
 * HalloweenLandBug is a seasonal ground bug with a gift reward and a shadow like GiftLandBug, and
 * it also spins continuously. Bug.act calls setRotationAngle each frame, so the override adds the
 * accumulated spin to the motion tilt. The spin is updated only after that call, which means each
 * frame draws the previous frame's value.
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

public class HalloweenLandBug extends Bug {

    private Textures.TextureHandle reward;
    /**
     * Accumulated rotation in degrees, added on top of the motion angle.
     */
    private float spin = 0;
    private float spinSpeed;

    public HalloweenLandBug(Textures.TextureHandle reward, boolean facingRight) {
        super(facingRight);
        this.reward = reward;

        animation = new Animation<>(0.1f, GameState.gameAssets.getRegions("OBJECT_skinnerLandHalloween"));
        animation.setPlayMode(Animation.PlayMode.LOOP);

        addAction(Actions.forever(
                Actions.sequence(
                        BugMoveAction.moveY(MathUtils.random(0.5f, 0f) * 25f, MathUtils.random(0.5f, 1f) * 2, Interpolation.sine),
                        BugMoveAction.moveY(MathUtils.random(0.5f, 1f) * -25f, MathUtils.random(0.5f, 1f) * 2, Interpolation.sine)
                )

        ));
        setOverlay(GameState.gameAssets.getRegion("OBJECT_coinShadow"));
        getOverlay().setPosition(getWidth() / 2, 0, Align.center);
        getOverlay().setScale(1f);

        // The starting speed of 150–300 gives 2.1–4.3 degrees per 1/60 s; for example, 210 gives
        // 3, which is 180 degrees per second.
        spinSpeed = getVelocity().len() / 70;
        if (facingRight) {
            // Right-facing bugs get a negative spin, so they turn clockwise, while left-facing
            // bugs turn the other way.
            spinSpeed *= -1;
        }
    }


    @Override
    public void act(float delta) {
        super.act(delta);

        // Scaling by 60 makes spinSpeed mean degrees per sixtieth of a second, whatever the frame
        // rate.
        spin += spinSpeed * delta * 60;
    }

    @Override
    protected void setRotationAngle(float angle) {
        super.setRotationAngle(angle + spin);
    }

    @Override
    protected void giveReward() {
        GameState.hub.getScene().spawnReward(reward, getX(Align.center),
                getY(Align.center), getAltitude(), new Amount(4L), 4,
                "Gift", "Bug");
    }
}
