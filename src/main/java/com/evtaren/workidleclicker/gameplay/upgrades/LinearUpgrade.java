/*
 * An upgrade whose value grows linearly: baseValue × level. Example: a base of 0.5 at level 3
 * gives 1.5, shown as "+1.5".
 */
package com.evtaren.workidleclicker.gameplay.upgrades;

import com.evtaren.workidleclicker.gameplay2.UpgradeManager.UpgradeEffect;

public class LinearUpgrade extends Upgrade {
    public LinearUpgrade(String key, String name, String suffix, UpgradeEffect currency, float baseValue, int maxLevel, int baseCost, int costIncrease) {
        super(key, name, suffix, currency, baseValue, maxLevel, baseCost, costIncrease);
    }

    @Override
    public String formatBonus() {
        // A value of zero, which includes level 0, shows no text at all.
        if (currentValue() == 0) {
            return "";
        }

        if (currentValue() >= 0) {
            return "+" + formatValue(currentValue() + 0);
        }

        // A negative value keeps its own minus sign from formatValue.
        return formatValue(currentValue() + 0);
    }

    @Override
    public float currentValue() {
        return (baseValue * level);
    }
}
