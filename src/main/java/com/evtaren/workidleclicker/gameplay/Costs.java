/*
 * Static forwards to LevelCatalog for the career code.
 */
package com.evtaren.workidleclicker.gameplay;

import com.badlogic.gdx.graphics.Color;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.numbers.Amount;

/**
 * LevelCatalog's level tables under the names the career code uses; a CostTier is a
 * LevelCatalog.Level.
 */
public class Costs {

	public static class CostTier {
	}

	public static LevelCatalog getInstance() { return LevelCatalog.getInstance(); }
	public static Color colorFor(int level) { return LevelCatalog.colorFor(level); }
	public static Amount getRewardFor(int level, int place, boolean boss) { return LevelCatalog.rewardFor(level, place, boss); }
	/**
	 * This and the next two names all return the same LevelCatalog.upgradeCostFor value.
	 */
	public static Amount getCost(int level, int place, boolean boss) { return LevelCatalog.upgradeCostFor(level, place, boss); }
	public static Amount getEnemyCost(int level, int place, boolean boss) { return LevelCatalog.upgradeCostFor(level, place, boss); }
	public static Amount createAmount(int level, int place, boolean boss) { return LevelCatalog.upgradeCostFor(level, place, boss); }
	/**
	 * The delay scale is the level's multiplier.
	 */
	public static float getDelayScale(int level, int place, boolean boss) { return LevelCatalog.multiplierFor(level, place, boss); }
	/**
	 * Attempts minus the boost level, never below one: 5 attempts with boost level 3 gives 2, and
	 * with boost level 7 gives 1.
	 */
	public static int getSublevelCount(int level) { return Math.max(1, LevelCatalog.attemptsFor(level) - GameState.hub.getBoosts().getLevel()); }
}
