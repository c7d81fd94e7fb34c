package com.evtaren.workidleclicker.ui.pickups;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.k;
import com.badlogic.gdx.graphics.g2d.r;
import com.badlogic.gdx.graphics.g2d.s;
import com.badlogic.gdx.math.B;
import com.badlogic.gdx.math.t;
import com.badlogic.gdx.math.u;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.effects.Tweens;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.effects.actors.PhysicsSprite;

/**
 * A coin pickup that flies to the coin panel and can optionally run a looping big-coin animation.
 */
public class Pickup extends PhysicsSprite
{
    Amount amount;
    private boolean collected = false;
    private com.badlogic.gdx.graphics.g2d.b_2<r.a_2> animation;
    private float time = 0;
    private boolean animated = false;
    private float lifetime;

    public Pickup(Amount amount)
    {
        super(GameState.Assets.getRegion("OBJECT_coin"));

        this.amount = amount.floor();

        // Each frame lasts 0.2 seconds, in random loop order, with time taken from the time field.
        this.animation = new com.badlogic.gdx.graphics.g2d.b_2<>(0.2f, GameState.Assets.getRegions("OBJECT_coinBig"));
        this.animation.a(com.badlogic.gdx.graphics.g2d.b_2.a_2.LOOP_RANDOM);

        // 1 = center alignment
        setOrigin(1);

        getImage().addListener(new PickupTouchListener(this));
        // Lifetime falls between 4.75 and 5.25 seconds, one second shorter than Coin.
        this.lifetime = u.a() * 0.5f + 3.25f + 1.5f;

        setOverlay(GameState.Assets.getRegion("OBJECT_coinShadow"));

        getOverlay().setPosition(getWidth()/2, 0, 1);

        Tweens.pulseFor(getImage());
    }

    /**
     * Shows a "+amount" label at the stage point given, which grows, drifts up 70 units, fades and
     * removes itself.
     */
    public void showLabel(float x, float y)
    {
        // Load font
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = GameState.Assets.getFont("fonts/heavitasYellow.fnt");

        Label label = new Label("+" + NumberFormatter.format(this.amount), style);
        label.setOrigin(1);

        com.badlogic.gdx.f.a.e_2 container = new com.badlogic.gdx.f.a.e_2();
        label.pack();
        // Packing first makes the container's bounds match the label's text size.
        container.setBounds(0, 0, label.getWidth(), label.getHeight());

        // Disable touchability so the label does not block input
        container.addActor(label);
        container.setTouchable(k.disabled);

        // Show label and fade upwards
        container.setPosition(x, y + label.getHeight()/4, 1);
        container.setOrigin(1);
        container.setScale(0.2f, 0.2f);

        container.addAction(
            a_2.a(
                a_2.b(
                    a_2.c(1f, 1f, 0.2f, t.F),
                    a_2.b(1.1f, 1.1f, 0.8f)
                ),
                a_2.a(0, 70, 1f),
                a_2.b(
                    a_2.b(
                        1f,
                        t.D
                    ),
                    a_2.a()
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

        // Frames advance only after startAnimation has been called.
        if (this.animated)
        {
            ((com.badlogic.gdx.f.a.b.r) getImage().getDrawable()).a(this.animation.a(this.time));
        }
    }

    public void collect(boolean showEffect)
    {
        this.collected = true;
        setTouchable(k.disabled);

        removeOverlay();

        clearListeners();
        clearActions();

        // Fix rectangle bounds and
        // pull sprite above the ground
        float h = getHeight2();
        setY(getY() + h);
        setHeight2(0);
        setGravity(0);
        setVelocity(0, 0, 0);

        // Get the new stage coordinates
        B coords = getParent().localToStageCoordinates(new B(getX(), getY()));

        // Remove this actor and
        // put it back to the world at
        // same screen coordinates
        remove();
        setPosition(coords.d, coords.e);

        // Sound plays only on manual collection, not on expiry.
        if (showEffect)
        {
            GameState.Sound.playCoin();
        }

        GameState.Game.getHud().getFlyLayer().addActor(this);
        toBack();

        // Open the coin panel if not open,
        // and the meta panel too when there is meta
        if (!GameState.Game.getHud().getCoinPanel().isVisible())
        {
            GameState.Game.getHud().getCoinPanel().show();

            if (GameState.Stats.getMeta().getValue() > 0)
            {
                GameState.Game.getHud().getMetaPanel().show();
            }
        }

        // Find the coin counter character
        com.badlogic.gdx.f.a.b_2 target = GameState.Game.getHud().getCoinPanel().getIcon();
        B center = new B(target.getWidth()/2, target.getHeight()/2);
        // The icon's centre is converted to stage coordinates because the fly layer is aimed at in
        // stage space.
        target.localToStageCoordinates(center);

        com.badlogic.gdx.f.a.a.i effect = new com.badlogic.gdx.f.a.a.r();
        if (showEffect)
        {
            effect.a(a_2.c(1.4f, 1.4f, 0.032f, t.x));
        }

        addAction(
            a_2.b(
                a_2.a(
                    a_2.a(center.d, center.e, 1, 0.4f, t.y),

                    a_2.b(
                        effect,
                        a_2.b(0.1f),
                        a_2.c(0.75f, 0.75f, 0.3f, t.F)
                    )
                ),
                a_2.a(new PickupCollectRunnable(this)),
                a_2.a()
            )
        );

        // Show an animated label that flies
        // upwards with the increase
        if (showEffect)
        {
            // The label is centred on the pickup's stage position from before the flight.
            showLabel(coords.d + getWidth()/2, coords.e + getHeight()/2);
        }
    }

    @Override
    public void onBounce()
    {
        super.onBounce();

        if (Math.abs(getVelocity().h) > 100f)
        {
            float scale = getVelocity().h / 1000f;

            if (!this.collected)
            {
                Tweens.pulse(getImage(), 1, 1, scale);
            }
        }
    }

    /**
     * Switches to the big-coin animation, resizing the actor to its first frame and dropping the
     * shadow.
     */
    public void startAnimation()
    {
        this.animated = true;

        s frame = this.animation.a(0);
        setBounds(0, 0, frame.b(), frame.a());

        // Show the first frame
        ((com.badlogic.gdx.f.a.b.r) getImage().getDrawable()).a(frame);
        getImage().setBounds(0, 0, frame.b(), frame.a());

        // Remove shadow
        getOverlay().remove();
    }
}
