/*
 * Checks numeric rules against the booted game: tiered task costs and bulk sums, the intern
 * boost's sublevel counts, number formatting and the HUD money label, Amount arithmetic and its
 * text round trip, prestige conversion of fans into fame, and the save-version wipe with the debug
 * slot. The tests share one game, so where state may have moved they compare before and after
 * values. The save test swaps SaveManager instances and, in a finally block, restores the main
 * slot and debugMode for the tests that follow.
 */
package com.evtaren.workidleclicker;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evtaren.workidleclicker.boost.InternBoost;
import com.evtaren.workidleclicker.core.Wallet;
import com.evtaren.workidleclicker.effects.CostCalculator;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.gameplay.Costs;
import com.evtaren.workidleclicker.gameplay2.PrestigeController;
import com.evtaren.workidleclicker.levels.Upgrade;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.ui.hud.MoneyCounter;

import org.junit.BeforeClass;
import org.junit.Test;

/** Rules the jobs rest on: prices, number display, prestige conversion, save versions. */
public class RulesTest {
	@BeforeClass
	public static void boot() {
		GameHarness.boot();
	}

	@Test
	public void pricesGrowByTierAndABulkPriceIsTheSumOfSinglePrices() {
		// A tier-1 single task costs 10.
		assertEquals(10, Costs.getCost(1, 1, false).getValue(), 1e-9);
		// The float literals matter. 1.2f widened to double is about 1.2000000477, and over the
		// square this moves the result by about 1e-6, far past the 1e-9 tolerance.
		assertEquals(10 * Math.pow(1.2f, 2), Costs.getCost(3, 1, false).getValue(), 1e-9);
		// Tier 22 grows by 1.17f per tier over 21 steps, so the factor differs from the 1.2f seen
		// at tier 3.
		assertEquals(10 * Math.pow(1.17f, 21), Costs.getCost(22, 1, false).getValue(), 1e-6);
		// An amount of 10 at tier 3 costs exactly 5 single prices, and the true flag multiplies
		// the price by 8.5.
		assertEquals(5 * Costs.getCost(3, 1, false).getValue(), Costs.getCost(3, 10, false).getValue(), 1e-9);
		assertEquals(8.5 * Costs.getCost(5, 1, false).getValue(), Costs.getCost(5, 1, true).getValue(), 1e-9);

		Upgrade minion = Game.getMinions().getMinions().get(2);
		int level = minion.getLevel();
		double sum = 0;
		// Adds the single-level costs of the next ten levels, starting at the current one. The
		// relative tolerance of sum * 1e-9 covers rounding in the bulk path.
		for (int i = 0; i < 10; i++) sum += minion.getCostForAmount(level + i).getValue();
		assertEquals(sum, minion.getNextCostFor(10).getValue(), sum * 1e-9);
		assertEquals(minion.getCostForAmount(level).getValue(), minion.getNextCostFor(1).getValue(), 0);
		// Each further level costs 1.07f times the one before.
		assertEquals(minion.getCostForAmount(level).getValue() * 1.07f, minion.getCostForAmount(level + 1).getValue(), 1e-6);
		// A range of one level costs just the 25 base.
		assertEquals(25, CostCalculator.calculateRange(new Amount(25.0), 1.07f, 1).getValue(), 1e-9);
	}

	@Test
	public void hireAnInternTakesFourTasksOffEachLevelButNotOffABoss() {
		// Baseline for level 6 without the boost.
		int six = Costs.getSublevelCount(6);
		Game.getBoostManager().startBoost(new InternBoost(4));
		// The finally block clears the boost even if an assert fails, so later tests see normal
		// counts.
		try {
			assertEquals(six - 4, Costs.getSublevelCount(6));
			assertEquals(1, Costs.getSublevelCount(5)); // a boss keeps its one task
			assertEquals(1, Costs.getSublevelCount(1)); // 5 tasks, 1 left
			// The progress's maximum sublevel follows the boosted count here, and the unboosted
			// count after the boost is cleared.
			assertEquals(Costs.getSublevelCount(Game.getProgress().getLevel()), Game.getProgress().getMaxSublevel());
		} finally {
			Game.getBoostManager().clearIfActive();
		}
		assertEquals(six, Costs.getSublevelCount(6));
		assertEquals(Costs.getSublevelCount(Game.getProgress().getLevel()), Game.getProgress().getMaxSublevel());
	}

	@Test
	public void numbersShowInFullBelowOneHundredThousandAndWithASuffixAbove() {
		assertEquals("3.14", NumberFormatter.format(3.14159));
		assertEquals("42.5", NumberFormatter.format(42.5));
		// Values below 1e5 show in full, with up to two decimals as in 3.14.
		assertEquals("99999", NumberFormatter.format(99999));
		assertEquals("100K", NumberFormatter.format(1e5));
		// Above 1e5 the value keeps three significant digits with a suffix: 12345678 shows as
		// 12.3M. 1e40 falls back to scientific notation with two decimals.
		assertEquals("12.3M", NumberFormatter.format(12345678));
		assertEquals("1.00e+40", NumberFormatter.format(1e40));
		assertEquals("1M", NumberFormatter.format(999709)); // rounds up to the next suffix step
		assertEquals("100K", NumberFormatter.format(99999.7)); // and to the first one

		// One frame lets the HUD counter pick up the new balance, which it shows as 2.5T.
		Wallet.getMoney().set(new Amount(2.5e12), true);
		GameHarness.frame();
		MoneyCounter counter = GameHarness.find(Game.getCurrentScreen().getRoot(), MoneyCounter.class);
		assertEquals("2.5T", GameHarness.find(counter, Label.class).getText().toString());
	}

	@Test
	public void amountsComputeIntoNewValuesCompareByValueAndReadBackTheirSavedText() {
		Amount a = new Amount(1500.0);
		// plus and times return new Amounts and leave a at 1500, while addAssign changes a itself
		// and returns it.
		Amount sum = a.plus(new Amount(500L));
		assertEquals(2000, sum.getValue(), 0);
		assertEquals(1500, a.getValue(), 0);
		assertEquals(750, a.times(0.5f).getValue(), 0);
		assertEquals(3, a.divide(new Amount(500.0)).getValue(), 0);
		assertTrue(a.compareTo(sum) < 0 && sum.compareTo(a) > 0 && a.compareTo(new Amount(1500L)) == 0);
		assertSame(a, a.addAssign(1));
		assertEquals(1501, a.getValue(), 0);
		Amount big = new Amount(1.2345e300).timesDouble(1e5);
		// 1.2345e305 survives toString and the String constructor, and equals compares by value.
		assertEquals(big, new Amount(big.toString()));
	}

	@Test
	public void prestigeAddsTheFansToFameAndZeroesThem() {
		Wallet.getFans().add(new Amount(250.7), true);
		double fans = Wallet.getFans().getValue().getValue();
		double fame = Wallet.getFame().getValue().getValue();
		// After adding 250.7, the fans balance is a whole number.
		assertEquals(Math.floor(fans), fans, 0);
		Game.getPrestige().skipPrestige();
		assertEquals(fame + fans, Wallet.getFame().getValue().getValue(), 0);
		assertTrue(Wallet.getFans().getValue().isZero());
		// The prestige bonus is 1% of fame: 300 fame gives 3.
		assertEquals((fame + fans) * 0.01, PrestigeController.getCurrentBonus().getValue(), 1e-6);
	}

	@Test
	public void anOldSaveVersionIsWipedAndTheDebugSlotIsAnotherSave() {
		SaveManager main = SaveManager.getInstance();
		// Marks the preferences named settings2.workidle.
		Gdx.app.getPreferences("settings2.workidle").putString("mark", "x").flush();
		main.toggleDebugSlot();
		// Toggling the slot and resetting the instance without debugMode still gives the main
		// save, which holds prefsVersionCode.
		main.resetInstance();
		assertTrue(SaveManager.getInstance().getSaveData().contains("prefsVersionCode")); // no debug mode: main
		GameState.debugMode = true;
		try {
			SaveManager.getInstance().resetInstance();
			SaveManager slot = SaveManager.getInstance();
			assertTrue(slot.isDebugSlot());
			// The mark written earlier through settings2.workidle is not present in this slot's
			// data.
			assertFalse(slot.getSaveData().contains("mark"));
			slot.getSaveData().putString("mark", "x");
			slot.getSaveData().putInteger("prefsVersionCode", 6);
			// Version 6 is below 7, so checkPrefsVersion wipes the data and writes 7. The second
			// check at 7 keeps the new mark.
			slot.checkPrefsVersion();
			assertFalse(slot.getSaveData().contains("mark"));
			assertEquals(7, slot.getSaveData().getInteger("prefsVersionCode", -1));
			slot.getSaveData().putString("mark", "x");
			slot.checkPrefsVersion();
			assertTrue(slot.getSaveData().contains("mark"));
		} finally {
			// Toggles back and clears debugMode, so the following instance and later tests get the
			// main save.
			SaveManager.getInstance().toggleDebugSlot();
			SaveManager.getInstance().resetInstance();
			GameState.debugMode = false;
		}
		assertFalse(SaveManager.getInstance().getSaveData().contains("mark"));
		assertEquals(7, SaveManager.getInstance().getSaveData().getInteger("prefsVersionCode", -1));
	}
}
