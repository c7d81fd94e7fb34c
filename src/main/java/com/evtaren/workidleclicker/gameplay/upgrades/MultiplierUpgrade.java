/*
 * An upgrade whose value is either offset + baseValue × level or, when exponential, baseValue to
 * the power of level, in which case the offset is ignored. The bonus is shown either as a
 * percentage above the offset or as an "x" multiplier.
 */
package com.evtaren.workidleclicker.gameplay.upgrades;

import com.badlogic.gdx.math.MathUtils;
import com.evtaren.workidleclicker.gameplay2.UpgradeManager.UpgradeEffect;

public class MultiplierUpgrade extends Upgrade {
    private float offset;
    private boolean percent = false;
    private boolean exponential = false;

    public MultiplierUpgrade(String key, String name, String suffix, UpgradeEffect currency, float baseValue, float offset, boolean percent, boolean exp, int maxLevel, int baseCost, int costIncrease) {
        super(key, name, suffix, currency, baseValue, maxLevel, baseCost, costIncrease);

        this.offset = offset;
        this.percent = percent;
        this.exponential = exp;
    }

    @Override
    public String formatBonus() {
        // At level 0 no text is shown, even when the offset alone is nonzero.
        if (level == 0) {
            return "";
        }

        if (percent) {
            // Example: offset 1, base 0.1 and level 3 give 1.3, so round(130 − 100) = 30 and the
            // text is "+30%".
            return "+" + formatValue(MathUtils.round(currentValue() * 100 - offset * 100)) + "%";
        }

        return "x" + formatValue(currentValue());
    }

    @Override
    public float currentValue() {
        if (exponential) {
            // Example: a base of 1.5 at level 2 gives 2.25; level 0 always gives 1.
            return (float) Math.pow(baseValue, level);
        }

        return offset + (baseValue * level);
    }
}
