/*
 * A money pickup that flies to the HUD income display and credits the coins stat through
 * PickupCollectRunnable. It collects itself after about five seconds via act, or at once through
 * PickupTouchListener. collect reparents it into the fly layer, may play a sound, and reveals the
 * income display (and the bonus button when meta is positive). On a touch it also spawns a
 * floating "+amount" label. startAnimation switches the image to a randomly stepping big-coin
 * animation that act advances.
 */
package com.evtaren.workidleclicker.ui.pickups;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.effects.Tweens;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.effects.actors.PhysicsSprite;
import com.badlogic.gdx.utils.Align;

public class Pickup extends PhysicsSprite
{
    Amount amount;
    private boolean collected = false;
    private com.badlogic.gdx.graphics.g2d.Animation<TextureAtlas.AtlasRegion> animation;
    /**
     * Seconds since construction; used to pick the animation frame when animated.
     */
    private float time = 0;
    /**
     * Turned on only by startAnimation; act then swaps the image region each frame.
     */
    private boolean animated = false;
    private float lifetime;
    private boolean soundEnabled = false;

    public Pickup(Amount amount)
    {
        super(GameState.Assets.getRegion("OBJECT_coin"));

        this.amount = amount.floor();

        // Each frame lasts 0.2 s, and LOOP_RANDOM picks a random frame at each step rather than
        // cycling in order.
        this.animation = new com.badlogic.gdx.graphics.g2d.Animation<>(0.2f, GameState.Assets.getRegions("OBJECT_coinBig"));
        this.animation.setPlayMode(com.badlogic.gdx.graphics.g2d.Animation.PlayMode.LOOP_RANDOM);

        setOrigin(Align.center);

        getImage().addListener(new PickupTouchListener(this));
        // random() is in [0, 1), so lifetime starts in [4.75, 5.25) seconds, one second less than
        // a Coin.
        this.lifetime = MathUtils.random() * 0.5f + 3.25f + 1.5f;

        setOverlay(GameState.Assets.getRegion("OBJECT_coinShadow"));

        getOverlay().setPosition(getWidth()/2, 0, Align.center);

        Tweens.pulseFor(getImage());
    }

    public void showLabel(float x, float y)
    {
        // Load font
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = GameState.Assets.getFont("fonts/heavitasYellow.fnt");

        Label label = new Label("+" + NumberFormatter.format(this.amount), style);
        label.setOrigin(Align.center);

        com.badlogic.gdx.scenes.scene2d.Group container = new com.badlogic.gdx.scenes.scene2d.Group();
        label.pack();
        // The container takes the packed label's size, so its centered origin and centered
        // placement refer to the label's middle.
        container.setBounds(0, 0, label.getWidth(), label.getHeight());

        // Disable touchability so the label does not block input
        container.addActor(label);
        container.setTouchable(Touchable.disabled);

        // Show label and fade upwards
        container.setPosition(x, y + label.getHeight()/4, Align.center);
        container.setOrigin(Align.center);
        // Starts at a fifth of full size so the label pops in.
        container.setScale(0.2f, 0.2f);

        // Over 1 s the label grows to full size in 0.2 s and then to 1.1 over 0.8 s, rises 70
        // units, and fades out with exp5 easing. Removal follows the fade, so the label lives for
        // exactly 1 s.
        container.addAction(
            Actions.parallel(
                Actions.sequence(
                    Actions.scaleTo(1f, 1f, 0.2f, Interpolation.exp5Out),
                    Actions.scaleTo(1.1f, 1.1f, 0.8f)
                ),
                Actions.moveBy(0, 70, 1f),
                Actions.sequence(
                    Actions.fadeOut(
                        1f,
                        Interpolation.exp5
                    ),
                    Actions.removeActor()
                )
            )
        );

        GameState.Game.getScreen().getLabelLayer().addActor(container);
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);

        this.lifetime -= delta;

        if (!this.collected && this.lifetime <= 0)
        {
            collect(false);
        }

        this.time += delta;

        // Assumes the image's drawable is a TextureRegionDrawable. The frame is chosen from the
        // running time.
        if (this.animated)
        {
            ((com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable) getImage().getDrawable()).setRegion(this.animation.getKeyFrame(this.time));
        }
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
        // Height is folded into y and then zeroed, and physics is stopped, so nothing but the
        // actions moves the pickup during the flight.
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
        // coords were taken before remove() because getParent() is null afterwards.
        setPosition(coords.x, coords.y);

        // Sound plays on manual collection, and on expiry too once enableSound has been called.
        if (showEffect || this.soundEnabled)
        {
            GameState.Sound.playCoin();
        }

        GameState.Game.getHud().getFlyLayer().addActor(this);
        toBack();

        // Open the coin panel if not open,
        // and the meta panel too when there is meta
        if (!GameState.Game.getHud().getIncomeDisplay().isVisible())
        {
            // The bonus button is only considered when the income display was hidden, that is, on
            // the collect that first reveals it.
            GameState.Game.getHud().getIncomeDisplay().show();

            if (GameState.Stats.getMeta().getValue() > 0)
            {
                GameState.Game.getHud().getBonusButton().show();
            }
        }

        // Find the coin counter character
        com.badlogic.gdx.scenes.scene2d.Actor target = GameState.Game.getHud().getIncomeDisplay().getIcon();
        Vector2 center = new Vector2(target.getWidth()/2, target.getHeight()/2);
        // localToStageCoordinates overwrites center with the icon's middle in stage coordinates.
        target.localToStageCoordinates(center);

        // An empty SequenceAction when showEffect is false, which finishes immediately.
        com.badlogic.gdx.scenes.scene2d.actions.ParallelAction effect = new com.badlogic.gdx.scenes.scene2d.actions.SequenceAction();
        if (showEffect)
        {
            effect.addAction(Actions.scaleTo(1.4f, 1.4f, 0.032f, Interpolation.sine));
        }

        // Alignment 1 is Align.center, so the pickup's center lands on the icon's center after 0.4
        // s. With the pop, the scale branch ends at 0.032 + 0.1 + 0.3 = 0.432 s, so coins are
        // credited at 0.432 s, or at 0.4 s without it.
        addAction(
            Actions.sequence(
                Actions.parallel(
                    Actions.moveToAligned(center.x, center.y, 1, 0.4f, Interpolation.sineIn),

                    Actions.sequence(
                        effect,
                        Actions.delay(0.1f),
                        Actions.scaleTo(0.75f, 0.75f, 0.3f, Interpolation.exp5Out)
                    )
                ),
                Actions.run(new PickupCollectRunnable(this)),
                Actions.removeActor()
            )
        );

        // Show an animated label that flies
        // upwards with the increase
        if (showEffect)
        {
            // The label starts at the pickup's center, using the stage coords taken before the
            // reparent.
            showLabel(coords.x + getWidth()/2, coords.y + getHeight()/2);
        }
    }

    @Override
    public void onBounce()
    {
        super.onBounce();

        if (Math.abs(getVelocity().z) > 100f)
        {
            // Only a z speed above 100 triggers this; for example, z = 250 pulses with scale 0.25.
            float scale = getVelocity().z / 1000f;

            if (!this.collected)
            {
                Tweens.pulse(getImage(), 1, 1, scale);
            }
        }
    }

    public void enableSound()
    {
        this.soundEnabled = true;
    }

    public void startAnimation()
    {
        this.animated = true;

        TextureRegion frame = this.animation.getKeyFrame(0);
        // setBounds also moves the pickup to (0, 0) in its parent, so any positioning has to
        // happen after this call.
        setBounds(0, 0, frame.getRegionWidth(), frame.getRegionHeight());

        // Show the first frame
        ((com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable) getImage().getDrawable()).setRegion(frame);
        getImage().setBounds(0, 0, frame.getRegionWidth(), frame.getRegionHeight());

        // Remove shadow
        getOverlay().remove();
    }
}
