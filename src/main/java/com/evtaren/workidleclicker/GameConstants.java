/*
 * Holds the game's fixed tuning values as public static constants: starting balances, base upgrade
 * costs, critical and mana parameters, CPU storage growth rates, and tables that map level ranges
 * to values. Each field is built once when the class loads and is only read by other code; nothing
 * is computed here. The final modifier fixes each reference, but whether an Amount can be changed
 * in place depends on the Amount class.
 */
package com.evtaren.workidleclicker;

import com.evtaren.workidleclicker.effects.TierTable;
import com.evtaren.workidleclicker.numbers.Amount;

public class GameConstants {
    public static final Amount startingCoins = new Amount(1);
    public static final Amount criticalChance = new Amount(0.05f);
    public static final Amount autoSaveIntervalSeconds = new Amount(200);
    public static final Amount criticalMultiplier = new Amount(0.5f);
    public static final Amount clickUpgradeBaseCost = new Amount(25);
    public static final Amount clickUpgradeStepCost = new Amount(10);
    public static final Amount workerUpgradeBaseCost = new Amount(20);
    public static final Amount managerUpgradeBaseCost = new Amount(5);
    public static final Amount factoryUpgradeBaseCost = new Amount(150);
    public static final Amount officeUpgradeBaseCost = new Amount(150);
    public static final Amount mineUpgradeBaseCost = new Amount(200);
    public static final Amount labUpgradeBaseCost = new Amount(200);
    public static final Amount bankUpgradeBaseCost = new Amount(600);
    public static final Amount spaceUpgradeBaseCost = new Amount(400);
    public static final Amount temporalUpgradeBaseCost = new Amount(400);

    /**
     * Each row maps an inclusive level range to a value. The rows run from 0 to 9999 with no gaps
     * or overlaps, and the value goes up by one per row, from 0 to 12. For example, level 150
     * falls in the 100–199 row, whose value is 3.
     */
    public static final TierTable clickLevelTiers = new TierTable(
        new TierTable.LevelInfo(    0,   24, 0),
        new TierTable.LevelInfo(   25,   49, 1),
        new TierTable.LevelInfo(   50,   99, 2),
        new TierTable.LevelInfo(  100,  199, 3),
        new TierTable.LevelInfo(  200,  299, 4),
        new TierTable.LevelInfo(  300,  399, 5),
        new TierTable.LevelInfo(  400,  499, 6),
        new TierTable.LevelInfo(  500,  599, 7),
        new TierTable.LevelInfo(  600,  699, 8),
        new TierTable.LevelInfo(  700,  799, 9),
        new TierTable.LevelInfo(  800,  899, 10),
        new TierTable.LevelInfo(  900,  999, 11),
        new TierTable.LevelInfo( 1000, 9999, 12)
    );

    public static final Amount prestigeBaseCost = new Amount(10);

    /**
     * CPU storage: item and limit grow geometrically by their step per level (CostCalculator.calculate).
     */
    public static final Amount cpuStorageItemBase = new Amount(25);
    public static final float cpuStorageItemStep = 1.15f;
    public static final Amount cpuStorageLimitBase = new Amount(20);
    public static final float cpuStorageLimitStep = 1.15f;

    /**
     * Base mana capacity and base refill per second, before upgrades and bonuses.
     */
    public static final Amount ManaMaxCalc = new Amount(200);
    public static final Amount ManaRefillCalc = new Amount(0.5f);

    /**
     * Starts at level 1 rather than 0 and covers levels 1 to 80 in four 20-level rows; the per-row
     * factor falls from 1.2 to 1.14, so higher rows grow more slowly.
     */
    public static final TierTable workerLevelTiers = new TierTable(
        new TierTable.LevelInfo(1,  20, 1.2f),
        new TierTable.LevelInfo(21, 40, 1.17f),
        new TierTable.LevelInfo(41, 60, 1.145f),
        new TierTable.LevelInfo(61, 80, 1.14f)
    );

    public static final Amount prestigeMultiplierBase = new Amount(1);

    /**
     * A single row, covering levels 1 and 2, with value 1.06.
     */
    public static final TierTable prestigeTiers = new TierTable(
        new TierTable.LevelInfo(1, 2, 1.06f)
    );

    /**
     * Sixteen thresholds in ascending order, each 100 times the one before it: 10.0E4 is 100,000,
     * and the next, 10.0E6, is 10,000,000.
     */
    public static final Amount[] numberSuffixLadder = new Amount[]{
        new Amount(10.0E4),
        new Amount(10.0E6),
        new Amount(10.0E8),
        new Amount(10.0E10),
        new Amount(10.0E12),
        new Amount(10.0E14),
        new Amount(10.0E16),
        new Amount(10.0E18),
        new Amount(10.0E20),
        new Amount(10.0E22),
        new Amount(10.0E24),
        new Amount(10.0E26),
        new Amount(10.0E28),
        new Amount(10.0E30),
        new Amount(10.0E32),
        new Amount(10.0E34)
    };
}
