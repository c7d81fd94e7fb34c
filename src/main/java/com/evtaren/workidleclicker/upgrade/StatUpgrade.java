/*
 * Upgrade whose requirement is met once the source LevelUpgrade's level reaches target; with a
 * target of 5, level 4 fails and level 5 or higher passes.
 */
package com.evtaren.workidleclicker.upgrade;

import com.evtaren.workidleclicker.numbers.Amount;

public class StatUpgrade extends Upgrade {
    private com.evtaren.workidleclicker.gameplay.levels.LevelUpgrade source;
    private int target;

    public StatUpgrade(String key, String name, Amount icon, com.evtaren.workidleclicker.gameplay.levels.LevelUpgrade source, int target) {
        super(key, name, icon);
        this.source = source;
        this.target = target;
    }

    @Override
    public boolean meetsRequirement() {
        return source.getLevel() >= target;
    }
}
