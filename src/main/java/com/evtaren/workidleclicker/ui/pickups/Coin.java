/*
 * A collectible that is gathered by a touch, a hover, or by its own expiry, and then flies to the
 * side panel icon for its stat. collect stops its physics and moves it from its world parent into
 * the HUD fly layer at the same stage position. When the flight ends, CoinArrivalRunnable credits
 * the stat and the actor removes itself. Subclasses extend onBounce and read the shared collected
 * flag.
 */
package com.evtaren.workidleclicker.ui.pickups;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.Tweens;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.effects.actors.PhysicsSprite;
import com.evtaren.workidleclicker.actions.FollowTargetAction;
import com.evtaren.workidleclicker.stat.BaseStat;
import com.evtaren.workidleclicker.ui.hud.SidePanel;
import com.badlogic.gdx.utils.Align;

public class Coin extends PhysicsSprite
{
    Amount amount;
    /**
     * Set only by collect. Afterwards act skips the expiry check and bounces no longer pulse. It
     * is protected so subclasses can test it in onBounce.
     */
    protected boolean collected = false;
    private float lifetime;
    private float age = 0;
    BaseStat stat;

    public Coin(BaseStat stat, TextureRegion textureRegion, Amount amount)
    {
        super(textureRegion);

        this.stat = stat;
        // Floored once here, so the amount credited on arrival is whole.
        this.amount = amount.floor();

        setOrigin(Align.center);

        // The listener sits on the image, so only pointer contact with the visible sprite collects
        // the coin.
        getImage().addListener(new CoinTouchListener(this));
        // random() lies in [0, 1), so lifetime starts in [5.75, 6.25) seconds; for example, 0.2
        // gives 0.1 + 4.25 + 1.5 = 5.85.
        this.lifetime = MathUtils.random() * 0.5f + 4.25f + 1.5f;

        setOverlay(GameState.Assets.getRegion("OBJECT_coinShadow"));

        getOverlay().setPosition(getWidth()/2, 0, Align.center);
        getOverlay().setScale(0.75f);

        Tweens.pulseFor(getImage());
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);

        this.lifetime -= delta;

        // collected stops an expired coin from calling collect again after a touch has already
        // started the flight.
        if (!this.collected && this.lifetime <= 0)
        {
            collect(false);
        }

        this.age += delta;
    }

    public void collect(boolean showEffect)
    {
        this.collected = true;
        setTouchable(Touchable.disabled);

        removeOverlay();

        clearListeners();
        clearActions();

        // Fix rectangle bounds and
        // pull sprite above the ground
        float h = getHeight2();
        // Height is folded into y and then zeroed, and gravity and velocity are stopped, so the
        // physics step no longer moves the coin while the actions fly it.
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
        // The stage coordinates were taken before remove() because getParent() is null once the
        // actor is detached. They become its position in the fly layer.
        setPosition(coords.x, coords.y);
        GameState.Game.getHud().getFlyLayer().addActor(this);
        toBack();

        // Find the side panel item of this stat
        SidePanel.ItemButton widget = GameState.Game.getHud().getSideBar().getItem(this.stat.getClass());
        // The panel item is shown before its icon is used as the flight target.
        widget.show();

        // Fly to side panel coin and have a little pop effect
        com.badlogic.gdx.scenes.scene2d.Actor target = widget.getIcon();
        // A SequenceAction typed as its superclass. When showEffect is false it stays empty and
        // finishes at once.
        com.badlogic.gdx.scenes.scene2d.actions.ParallelAction effect = new SequenceAction();

        FollowTargetAction followTarget = new FollowTargetAction();
        followTarget.setAlignment(Align.center);
        followTarget.setOffset(target.getX(Align.center), target.getY(Align.center));
        followTarget.setFollowed(target);
        followTarget.setDuration(0.4f);
        followTarget.setInterpolation(Interpolation.sineIn);

        if (showEffect)
        {
            effect.addAction(Actions.scaleTo(1.4f, 1.4f, 0.032f, Interpolation.sine));
        }

        // With the pop, the scale branch ends at 0.032 + 0.1 + 0.3 = 0.432 s. The fade ends at
        // 0.36 + 0.033 = 0.393 s, just before the 0.4 s flight. The parallel therefore completes
        // at 0.432 s (0.4 s without the pop), and only then is the stat credited and the actor
        // removed.
        addAction(
            Actions.sequence(
                Actions.parallel(
                    followTarget,

                    Actions.sequence(
                        Actions.delay(0.35999998f),
                        Actions.fadeOut(0.033f)
                    ),

                    Actions.sequence(
                        effect,
                        Actions.delay(0.1f),
                        Actions.scaleTo(0.75f, 0.75f, 0.3f, Interpolation.exp5Out)
                    )
                ),
                Actions.run(new CoinArrivalRunnable(this, widget)),
                Actions.removeActor()
            )
        );
    }

    @Override
    public void onBounce()
    {
        super.onBounce();

        // Only bounces with a z speed above 100 pulse. The scale keeps the sign of z; for example,
        // z = 300 gives 0.3.
        if (Math.abs(getVelocity().z) > 100f)
        {
            float scale = getVelocity().z / 1000f;

            if (!this.collected)
            {
                Tweens.pulse(getImage(), 1, 1, scale);
            }
        }
    }
}
