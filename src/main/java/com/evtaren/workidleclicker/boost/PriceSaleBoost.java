/*
 * Twenty-second timed boost that scales cash prices by a factor below 1. The factor is the
 * constructor value reduced by an upgrade effect, and the description converts it into a whole
 * percent discount shown in seconds, not minutes.
 */
package com.evtaren.workidleclicker.boost;

import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.GameText;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.gameplay2.UpgradeManager;

public class PriceSaleBoost extends TimedBoost {

    public float priceDiscount;

    public PriceSaleBoost(float priceDiscount) {
        super("A Great Sale", 20);

        this.priceDiscount = priceDiscount;

        setIcon(GameState.Assets.getRegion("icon_boosts0001"));
    }

    @Override
    public String getDescription() {
        return "All " + GameText.CASH + " purchases cheaper by " + getDiscountPercent() + "%. Lasts " + NumberFormatter.format(getDuration()) + " seconds";
    }

    @Override
    public void onEnd() {

    }

    @Override
    public float getPriceMultiplier() {
        // A larger upgrade effect lowers the factor, and it is clamped at 0 so prices never go
        // negative; 0.8 minus 0.1 gives 0.7, while 0.8 minus 1 gives 0.
        return Math.max(0, priceDiscount - GameState.Game.getUpgradeManager().getEffect(UpgradeManager.UpgradeEffect.PRICE_BOOST_MUL));
    }

    @Override
    public void onActivate() {

    }

    public int getDiscountPercent() {
        // Percent off, truncated to an int; a factor of 0.75 gives (1 - 0.75) * 100 = 25.
        return (int) ((1 - getPriceMultiplier()) * 100);
    }

}
