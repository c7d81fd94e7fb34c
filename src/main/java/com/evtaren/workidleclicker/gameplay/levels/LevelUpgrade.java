package com.evtaren.workidleclicker.gameplay.levels;

import com.evtaren.workidleclicker.numbers.Amount;

/**
 * The level upgrade as the unlock code sees it; implemented by levels.Upgrade.
 */
public interface LevelUpgrade {
    Amount getCostForAmount(int level);

    String getSubtitle();

    int getLevel();
}
