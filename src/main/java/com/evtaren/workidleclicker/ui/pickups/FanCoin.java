/*
 * A coin that credits the fans stat, uses the fan icon, and also tilts on hard bounces.
 */
package com.evtaren.workidleclicker.ui.pickups;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.math.MathUtils;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.Tweens;
import com.evtaren.workidleclicker.numbers.Amount;

public class FanCoin extends Coin
{
    public FanCoin(Amount amount)
    {
        super(GameState.Stats.getFans(), GameState.Assets.getIcon("icon_fan"), amount);
    }

    @Override
    public void onBounce()
    {
        super.onBounce();

        if (Math.abs(getVelocity().z) > 100f)
        {
            float scale = getVelocity().z / 1000f;

            if (!this.collected)
            {
                Tweens.pulse(getImage(), 1, 1, scale);
            }

            // Rotates by 45 × scale degrees in a random direction over scale seconds; for example,
            // z = 400 gives scale 0.4, an 18° turn over 0.4 s. Unlike the pulse, this runs even
            // after collection.
            getImage().addAction(Actions.rotateBy(
                45f * scale * MathUtils.randomSign(),
                scale,
                Tweens.Easings.sineOut
            ));
        }
    }
}
