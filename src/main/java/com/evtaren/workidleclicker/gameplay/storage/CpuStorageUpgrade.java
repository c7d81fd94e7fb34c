/*
 * A leveled item whose item amount and storage limit per level both come from CostCalculator, each
 * with its own base and step constants. Both getCapacity overloads just forward to the limit: the
 * one without arguments uses the current level, and the other uses the given level.
 */
package com.evtaren.workidleclicker.gameplay.storage;

import com.evtaren.workidleclicker.GameConstants;
import com.evtaren.workidleclicker.effects.CostCalculator;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.leveled.LeveledItem;

public class CpuStorageUpgrade extends LeveledItem<CpuStorageUpgrade> {

    public CpuStorageUpgrade() {
        super("CpuStorage", "Limit");
    }

    @Override
    public Amount getItem(int level) {
        // The calculated value goes through double into a new Amount for each call.
        double value = CostCalculator.calculate(GameConstants.cpuStorageItemBase, GameConstants.cpuStorageItemStep, level).doubleValue();
        return new Amount(value);
    }

    public Amount limitAtLevel(int level){
        double value = CostCalculator.calculate(GameConstants.cpuStorageLimitBase, GameConstants.cpuStorageLimitStep, level).doubleValue();
        return new Amount(value);
    }

    public Amount currentLimit(){
        // Reads the limit at the item's current level.
        return limitAtLevel(getLevel());
    }

    public Amount getCapacity(){
        return currentLimit();
    }

    public Amount getCapacity(int level){
        return limitAtLevel(level);
    }
}
