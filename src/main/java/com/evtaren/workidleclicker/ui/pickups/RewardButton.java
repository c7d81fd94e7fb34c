/*
 * A meta-currency pickup worth 1, or 10 when big. It collects itself on expiry unless auto-collect
 * is off, or is collected through RewardTouchListener. collect first runs the optional callback,
 * then reparents into the fly layer, reveals the bonus button, and flies to its icon while
 * shrinking to the icon's width. RewardCollectRunnable then adds rewardAmount to the meta stat,
 * passing both keys only when both are set.
 */
package com.evtaren.workidleclicker.ui.pickups;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.Tweens;
import com.evtaren.workidleclicker.effects.actors.PhysicsSprite;
import com.badlogic.gdx.utils.Align;

/**
 * Meta pickup that flies to the meta panel when collected.
 */
public class RewardButton extends PhysicsSprite
{
    /**
     * When false, act never expires the button, so it waits until touched.
     */
    private boolean autoCollect = true;

    private float lifetime;
    private boolean collected = false;
    /**
     * Optional; run synchronously at the start of collect, for a touch and for expiry alike.
     */
    private Runnable onCollect;
    int rewardAmount;
    /**
     * Both keys are set only by the three-argument constructor.
     */
    String secondKey;
    String firstKey;

    public RewardButton(boolean big)
    {
        super(GameState.Assets.getRegion(big ? "OBJECT_metaBig" : "OBJECT_meta"));

        if (big)
        {
            this.rewardAmount = 10;
        }
        else
        {
            this.rewardAmount = 1;
        }

        Tweens.pulseFor(getImage());

        setOrigin(Align.center);

        getImage().addListener(new RewardTouchListener(this));
        // random() is in [0, 1), so lifetime starts in [4.75, 5.25) seconds.
        this.lifetime = MathUtils.random() * 0.5f + 3.25f + 1.5f;

        setOverlay(GameState.Assets.getRegion("OBJECT_coinShadow"));

        getOverlay().setPosition(getWidth()/2, 0, Align.center);
    }

    public RewardButton(boolean big, String firstKey, String secondKey)
    {
        // Delegates so the sprite, reward, listener and lifetime setup stay shared; the keys are
        // added afterwards.
        this(big);

        this.secondKey = secondKey;
        this.firstKey = firstKey;
    }

    public void setOnCollect(Runnable onCollect)
    {
        this.onCollect = onCollect;
    }

    public void setOnClaim(Runnable onClaim)
    {
        // Same as setOnCollect; a later call of either replaces the earlier callback.
        setOnCollect(onClaim);
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);

        this.lifetime -= delta;

        if (this.autoCollect && !this.collected && this.lifetime <= 0)
        {
            collect(false);
        }
    }

    public void collect(boolean showEffect)
    {
        this.collected = true;

        if (this.onCollect != null)
        {
            // The callback runs while the button is still in its original parent and still
            // touchable; only collected has changed so far.
            this.onCollect.run();
        }

        setTouchable(Touchable.disabled);

        removeOverlay();

        clearListeners();
        clearActions();

        // Fix rectangle bounds and
        // pull sprite above the ground
        float h = getHeight2();
        // Height is folded into y and zeroed, and physics is stopped. Coordinates are read before
        // remove() because getParent() is null after it.
        setY(getY() + h);
        setHeight2(0);
        setGravity(0);
        setVelocity(0, 0, 0);

        // Get the new stage coordinates
        Vector2 coords = getParent().localToStageCoordinates(new Vector2(getX(), getY()));

        // Remove this actor and
        // put it back to the world at
        // same screen coordinates
        remove();
        setPosition(coords.x, coords.y);
        GameState.Game.getHud().getFlyLayer().addActor(this);
        toBack();

        if (showEffect)
        {
            // The sound plays only on a touch; expiry is silent.
            GameState.Sound.playMeta();
        }

        // Open meta panel if not open
        if (!GameState.Game.getHud().getBonusButton().isVisible())
        {
            GameState.Game.getHud().getBonusButton().show();
        }

        // Find the meta counter icon
        com.badlogic.gdx.scenes.scene2d.Actor target = GameState.Game.getHud().getBonusButton().getIcon();
        Vector2 center = new Vector2(target.getWidth()/2, target.getHeight()/2);
        target.localToStageCoordinates(center);

        com.badlogic.gdx.scenes.scene2d.actions.ParallelAction effect = new SequenceAction();
        // The final scale that makes this sprite as wide as the target icon; for example, an icon
        // 40 wide and a sprite 80 wide give 0.5.
        float endSize = target.getWidth() / getWidth();

        if (showEffect)
        {
            effect.addAction(Actions.scaleTo(1.4f, 1.4f, 0.032f, Interpolation.sine));
        }

        // Alignment 1 is Align.center. The meta stat is credited at 0.432 s with the pop, or at
        // 0.4 s without it, and then the actor is removed.
        addAction(
            Actions.sequence(
                Actions.parallel(
                    Actions.moveToAligned(center.x, center.y, 1, 0.4f, Interpolation.sineIn),

                    Actions.sequence(
                        effect,
                        Actions.delay(0.1f),
                        Actions.scaleTo(endSize, endSize, 0.3f, Interpolation.exp5Out)
                    )
                ),
                Actions.run(new RewardCollectRunnable(this)),
                Actions.removeActor()
            )
        );
    }

    public void setAutoCollect(boolean autoCollect)
    {
        this.autoCollect = autoCollect;
    }

    public void setAnimated(boolean animated)
    {
        // Only forwards to setAutoCollect.
        setAutoCollect(animated);
    }

    @Override
    public void onBounce()
    {
        super.onBounce();

        if (Math.abs(getVelocity().z) > 100f)
        {
            // Only a z speed above 100 pulses; for example, z = 500 gives scale 0.5.
            float scale = getVelocity().z / 1000f;

            if (!this.collected)
            {
                Tweens.pulse(getImage(), 1, 1, scale);
            }
        }
    }
}
