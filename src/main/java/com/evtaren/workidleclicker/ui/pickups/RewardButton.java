package com.evtaren.workidleclicker.ui.pickups;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.a.r;
import com.badlogic.gdx.f.a.k;
import com.badlogic.gdx.math.B;
import com.badlogic.gdx.math.t;
import com.badlogic.gdx.math.u;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.Tweens;
import com.evtaren.workidleclicker.effects.actors.PhysicsSprite;

/**
 * Meta pickup that flies to the meta panel when collected.
 */
public class RewardButton extends PhysicsSprite
{
    private boolean autoCollect = true;

    private float lifetime;
    private boolean collected = false;
    private Runnable onCollect;
    int rewardAmount;
    String secondKey;
    String firstKey;

    /**
     * A big reward gives 10 meta and a small one gives 1.
     */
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

        // 1 = center alignment
        setOrigin(1);

        getImage().addListener(new RewardTouchListener(this));
        // Lifetime falls between 4.75 and 5.25 seconds unless auto-collect is disabled.
        this.lifetime = u.a() * 0.5f + 3.25f + 1.5f;

        setOverlay(GameState.Assets.getRegion("OBJECT_coinShadow"));

        getOverlay().setPosition(getWidth()/2, 0, 1);
    }

    /**
     * The keys are passed with the meta increase when this reward is collected.
     */
    public RewardButton(boolean big, String firstKey, String secondKey)
    {
        this(big);

        this.secondKey = secondKey;
        this.firstKey = firstKey;
    }

    public void setOnCollect(Runnable onCollect)
    {
        this.onCollect = onCollect;
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);

        this.lifetime -= delta;

        // With autoCollect off, the reward stays until it is touched.
        if (this.autoCollect && !this.collected && this.lifetime <= 0)
        {
            collect(false);
        }
    }

    public void collect(boolean showEffect)
    {
        this.collected = true;

        // The callback runs before any state changes, on both manual and timed collection.
        if (this.onCollect != null)
        {
            this.onCollect.run();
        }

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
        GameState.Game.getHud().getFlyLayer().addActor(this);
        toBack();

        if (showEffect)
        {
            GameState.Sound.playMeta();
        }

        // Open meta panel if not open
        if (!GameState.Game.getHud().getMetaPanel().isVisible())
        {
            GameState.Game.getHud().getMetaPanel().show();
        }

        // Find the meta counter icon
        com.badlogic.gdx.f.a.b_2 target = GameState.Game.getHud().getMetaPanel().getIcon();
        B center = new B(target.getWidth()/2, target.getHeight()/2);
        target.localToStageCoordinates(center);

        com.badlogic.gdx.f.a.a.i effect = new r();
        // The final scale matches the icon's width: a 40-wide icon and an 80-wide sprite end at
        // 0.5.
        float endSize = target.getWidth() / getWidth();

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
                        a_2.c(endSize, endSize, 0.3f, t.F)
                    )
                ),
                a_2.a(new RewardCollectRunnable(this)),
                a_2.a()
            )
        );
    }

    /**
     * Must be set before the lifetime runs out to stop timed collection.
     */
    public void setAutoCollect(boolean autoCollect)
    {
        this.autoCollect = autoCollect;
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
}
