/*
 * Bug is the base for tappable critters that cross the play area sideways; each subclass supplies
 * its own animation and reward. The constructor sets a random horizontal velocity and facing, then
 * attaches a BugTouchListener. That listener later calls spawnSplat and giveReward and removes the
 * bug. Every frame, act nudges the x velocity, advances the animation, tilts the sprite along its
 * motion and removes the bug once it has fully left the screen in the direction it is moving.
 * Subclasses must assign animation, because act reads it every frame.
 */
package com.evtaren.workidleclicker.bug;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.Tweens;
import com.evtaren.workidleclicker.effects.actors.PhysicsSprite;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.gameplay.Costs;
import com.evtaren.workidleclicker.gameplay2.UpgradeManager;

import java.util.HashMap;
import java.util.Map;

import pl.mk5.gdx.fireapp.GdxFIRAnalytics;
import com.badlogic.gdx.utils.Align;

public class Bug extends PhysicsSprite {

    /**
     * Soft limit on horizontal speed used by act; FlyBug multiplies it by four.
     */
    protected float speed = 100;
    /**
     * Makes createReward take the cash branch when rewards are given, and is reported in the smash
     * analytics.
     */
    protected boolean rare = false;
    /**
     * Scratch vector, reused so that no new Vector2 is built per frame; it holds the initial
     * velocity and later the 2D direction used for rotation.
     */
    Vector2 velocity2 = new Vector2();
    protected Animation<TextureAtlas.AtlasRegion> animation;
    private float time;

    public Bug(boolean facingRight) {
        super(GameState.gameAssets.getRegion("OBJECT_skinnerLand"));
        setOrigin(Align.center);
        // The magnitude is 0.75–1.5 × 200, so 150–300, which is already above the speed limit of
        // 100.
        velocity2.set(MathUtils.random(0.75f, 1.5f) * 100 * 2f, 0);
        if (facingRight) {
            velocity2.setAngleDeg(0);
        } else {
            velocity2.setAngleDeg(180);
            // Moving left is a 180° rotation, which would draw the sprite upside down, so its Y
            // axis is mirrored to compensate.
            setFlipped(true);
        }
        getVelocity().set(velocity2.x, velocity2.y, 0);
        setFriction(1f);

        addListener(new BugTouchListener(this));

        Map<String, String> params = new HashMap<>();
        params.put("isRare", String.valueOf(rare));
        GdxFIRAnalytics.instance().logEvent("bug_shown", params);
        com.evtaren.workidleclicker.effects.Analytics.logEvent("Play:BugShown");
    }

    /**
     * For cash the level cost is multiplied by 10; otherwise it is scaled by a random factor with
     * a floor of 0.1, so a roll of 0.05 still yields 0.1 × cost.
     */
    public static Amount createReward(boolean cash) {
        Amount bugReward = Costs.getCost(GameState.hub.getProgress().getLevel(), 1, true);
        return cash ? bugReward.multiply(new Amount(10f)) : bugReward.multiply(new Amount(Math.max(0.1, MathUtils.random())));
    }

    /**
     * Roughly 45% of rolls give 2, 35% give 4, 15% give 8 and the rest give 16; the cash variant
     * multiplies by 4, so for example 8 becomes 32.
     */
    public static int randomRewardAmount(boolean cash) {
        float chance = MathUtils.random();
        int amount;
        if (chance <= 0.45f) {
            amount = 2;
        } else if (chance <= 0.79999995f) {
            amount = 4;
        } else if (chance <= 0.9499999f) {
            amount = 8;
        } else if (chance <= 0.99999994f) {
            amount = 16;
        } else {
            amount = 0;
        }
        return  cash ? amount * 4 : amount;
    }

    public void spawnSplat() {
        Actor splat = new Image(GameState.gameAssets.getRegion("FX_SkinnerSplat"));
        splat.setOrigin(Align.center);
        splat.setScale(0.5f, 0.5f);
        // The bug's centre is taken in stage coordinates, so the bug must still be on the stage
        // when this is called.
        Vector2 pos = localToStageCoordinates(new Vector2(getWidth() / 2, getHeight() / 2));
        splat.setPosition(pos.x, pos.y + getAltitude(), Align.center);
        splat.addAction(
                Actions.parallel(
                        Actions.sequence(
                                Actions.scaleTo(1f, 1f, 0.1f, Interpolation.sine),
                                Tweens.bounceAction(1, 1, 1, 0.7f)
                        ),
                        Actions.sequence(
                                Actions.fadeOut(1f, Interpolation.sineIn),
                                Actions.removeActor()
                        ),
                        Actions.moveBy(0f, -30f, 1f, Interpolation.sineIn)
                )
        );
        GameState.hub.getScene().getEffectsLayer().addActor(splat);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // A random sign is the default and is kept only when neither branch below matches.
        int dir = MathUtils.randomSign();

        // accelerate toward the speed limit; beyond it the push gets a random sign
        if (getVelocity().x < 0 && getVelocity().x > -speed) {
            dir = -1;
        } else if (getVelocity().x > 0 & getVelocity().x < speed) {
            dir = 1;
        }

        time += delta;
        // This adds 600 units per second; at 60 fps that is 10 per frame.
        getVelocity().x += 60 * delta * 10 * dir;
        ((com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable)getImage().getDrawable()).setRegion(animation.getKeyFrame(time));

        // Vertical motion combines the y and z velocity components, so flying bugs tilt when they
        // climb or dive.
        velocity2.set(getVelocity().x, getVelocity().y + getVelocity().z);
        setRotationAngle(velocity2.angleDeg());

        float width = GameState.hub.getScene().getPlayArea().getWidth();
        // Removal needs both off-screen and heading away, so a bug still to the left of the area
        // and moving right is kept.
        if (getX(Align.left) > width && getVelocity().x > 0) {
            remove();
        } else if (getX(Align.right) < 0 && getVelocity().x < 0) {
            remove();
        }
    }

    protected void setFlipped(boolean left) {
        if (left) {
            getImage().setScaleY(-1);
        } else {
            getImage().setScaleY(1);
        }
    }

    protected void setRotationAngle(float angle) {
        getImage().setRotation(angle);
    }

    public void giveCashReward() {
        // Rare bugs take the ×10 cash branch, and the result is scaled further by the bug-cash
        // upgrade multiplier.
        Amount amount = createReward(rare)
                .multiply(new Amount(GameState.hub.getUpgrades().getEffect(UpgradeManager.UpgradeEffect.BUG_CASH_MUL)));

        GameState.hub.getScene().spawnReward(getX(Align.center),
                getY(Align.center), getAltitude(), amount,
                6, rare, "Gift", "Bug");
    }

    public void giveDefaultReward() {
        GameState.hub.getScene().spawnReward(getX(Align.center),
                getY(Align.center), getAltitude(), randomRewardAmount(rare),
                "Gift", "Bug");
    }

    /**
     * A fair coin decides between a count reward and a cash reward; subclasses replace the whole
     * choice.
     */
    protected void giveReward() {
        if (MathUtils.randomBoolean(0.5f)) {
            giveDefaultReward();
        } else {
            giveCashReward();
        }
    }
}
