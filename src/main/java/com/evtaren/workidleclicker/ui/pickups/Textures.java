/*
 * A coin that credits the textures stat with a sprite chosen by the caller. TextureHandle is the
 * CoinFactory that builds it from one fixed region and logs earnings to that stat.
 */
package com.evtaren.workidleclicker.ui.pickups;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.Tweens;
import com.evtaren.workidleclicker.numbers.Amount;
import com.badlogic.gdx.utils.Align;

public class Textures extends Coin
{
    public Textures(TextureRegion textureRegion, Amount amount)
    {
        super(GameState.Stats.getTextures(), textureRegion, amount);

        // Overrides Coin's shadow placement, shifting it 5 right and 5 up; the 0.75 scale set by
        // Coin is kept.
        getOverlay().setPosition(getWidth()/2+5, 5, Align.center);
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
        }
    }

    /**
     * One handle per region; every create call reuses the same region.
     */
    public static class TextureHandle implements CoinFactory<Textures>
    {
        private TextureRegion sprite;

        public TextureHandle(TextureRegion sprite)
        {
            this.sprite = sprite;
        }

        @Override
        public Textures create(Amount amount)
        {
            return new Textures(this.sprite, amount);
        }

        @Override
        public void register(Amount reward, String category, String name)
        {
            // Logs to the textures stat only; no Textures instance is involved.
            GameState.Stats.getTextures().logEarn(reward, category, name);
        }
    }
}
