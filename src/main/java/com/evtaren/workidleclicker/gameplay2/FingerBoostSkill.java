/*
 * Builds a multiplier upgrade whose only difference from its parent is the suffix text. The text
 * is recomputed on each call from the level manager's current rate, so the shown bonus tracks the
 * live rate. The owning UpgradeManager is stored at construction.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.GameText;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.gameplay.upgrades.MultiplierUpgrade;

class FingerBoostSkill extends MultiplierUpgrade
{

    final UpgradeManager owner;

    FingerBoostSkill(UpgradeManager owner, String name, String subtitle, String suffix, UpgradeManager.UpgradeEffect effect, float increaseAmount, float startingCost, boolean exponential, boolean unlocked, int level, int maxLeve, int unlocksAtLevel)
    {
        super(name, subtitle, suffix, effect, increaseAmount, startingCost, exponential, unlocked, level, maxLeve, unlocksAtLevel);
        this.owner = owner;
    }

    @Override
    public String getSuffix()
    {
        // Shows 1% of getRate(true); for a rate of 250 the bracket holds the formatted value of
        // 2.5.
        return "+1% total " + GameText.currencyName + "/second to Your Finger (+" + NumberFormatter.format(GameState.Game.getLevelManager().getRate(true).times(0.01f)) + " " + GameText.currencyName + ")";
    }
}
