/*
 * Drives the whole game through GameHarness to check the play loop: keyboard and desk taps, task
 * completion and level progress, bosses, HUD labels, flying coins, the gem farm and the spinner.
 * working() and finishTask() are the shared steps. working() brings the game to an open,
 * unfinished task. finishTask() types that task to completion so its loading delay runs.
 * FingersTutorialTest also calls both. All tests share one game booted once, so money, levels and
 * dialogs carry from test to test, and several tests put back what they change (frame delta,
 * processor slot, open dialogs).
 */
package com.evtaren.workidleclicker;

import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.evtaren.workidleclicker.core.Records;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.gameplay.Costs;
import com.evtaren.workidleclicker.gameplay2.LevelProgress;
import com.evtaren.workidleclicker.gameplay2.TimerSystem;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.popups.ResetConfirmDialog;
import com.evtaren.workidleclicker.screen.GemFarm;
import com.evtaren.workidleclicker.ui.hud.*;
import com.evtaren.workidleclicker.ui.pickups.Pickup;
import com.evtaren.workidleclicker.ui.pickups.RewardButton;
import com.evtaren.workidleclicker.widgets.Spinner;
import org.junit.BeforeClass;
import org.junit.Test;

/** The work loop: keyboard and monitor taps, tasks and levels, HUD counters, pickups, toys. */
public class WorkLoopTest {
	@BeforeClass
	public static void boot() {
		// Runs once for the class; every test works on the same game state after it.
		GameHarness.boot();
	}

	/** Closes dialogs, stores CPU and taps the monitor through any loading screen until a task is open. */
	public static TimerSystem working() {
		// Dialogs left by earlier tests would swallow the taps, as
		// keyboardTapsWorkOnTheTaskButNotUnderADialog shows.
		RewardsTest.closeAll();
		GameState.getResources().addAmount(GameState.getResources().getLimit());
		// Desk taps shorten a loading delay, so this passes it faster than waiting; the 300-try
		// cap stops a stuck game from hanging the run, and the assert below then fails instead.
		for (int i = 0; i < 300 && (Game.getTask().isRunning() || Game.getTask().isComplete()); i++) {
			GameHarness.tap(Game.getGameScreen().getDesk());
			GameHarness.frames(5);
		}
		assertFalse(Game.getTask().isComplete());
		return Game.getTask();
	}

	/** Types on the keyboard until the open task is done and its loading delay starts. */
	public static void finishTask() {
		working();
		for (int i = 0; i < 500 && !Game.getTask().isComplete(); i++) {
			// Refilled before each tap, since a keyboard tap spends stored CPU; capped at 500
			// taps.
			GameState.getResources().addAmount(GameState.getResources().getLimit());
			GameHarness.tap(Game.getGameScreen().getKeyboard());
			GameHarness.frame();
		}
		// Two frames let the status button show; tapping it ships the task, and if it is hidden
		// the delay is already running.
		GameHarness.frames(2);
		if (Game.screen().getStatusButton().isVisible()) GameHarness.tap(Game.screen().getStatusButton()); // Ship it
		assertTrue(Game.getTask().isRunning());
	}

	static double money() {
		return GameState.getMoney().getValue().doubleValue();
	}

	static <T extends Actor> T hud(Class<T> type) {
		return GameHarness.find(Game.getCurrentScreen().getRoot(), type);
	}

	/** A touch on the actor itself, wherever other art lies over it. */
	static void touch(Actor a) {
		// Firing touchDown straight at the actor skips the stage's hit test, so art drawn above it
		// cannot catch the touch; no touchUp follows.
		InputEvent e = new InputEvent();
		e.setType(InputEvent.Type.touchDown);
		e.setStage(a.getStage());
		a.fire(e);
	}

	@Test
	public void keyboardTapsWorkOnTheTaskButNotUnderADialog() {
		TimerSystem t = working();
		double done = t.getProgress().doubleValue(), finger = Records.fingerRecord().getValue().doubleValue();
		int clicks = Profile.getClicks().getValue();
		GameHarness.tap(Game.getGameScreen().getKeyboard());
		assertTrue(t.getProgress().doubleValue() > done);
		assertTrue(Records.fingerRecord().getValue().doubleValue() > finger);
		assertEquals(clicks + 1, (int) Profile.getClicks().getValue());
		done = t.getProgress().doubleValue();
		// With a dialog up, the second tap must change neither progress nor the click count.
		Game.getUi().showDialog(new ResetConfirmDialog(false, null));
		GameHarness.tap(Game.getGameScreen().getKeyboard());
		assertEquals(done, t.getProgress().doubleValue(), 0);
		assertEquals(clicks + 1, (int) Profile.getClicks().getValue());
		RewardsTest.closeAll();
	}

	@Test
	public void monitorTapsCountMakeCpuAndCutTheLoadingTime() {
		working();
		// Empties storage so any CPU the monitor tap yields shows as a value above zero.
		GameState.getResources().subtractAmount(GameState.getResources().getValue());
		int hits = Profile.monitorHits().getValue();
		GameHarness.tap(Game.getGameScreen().getDesk());
		assertEquals(hits + 1, (int) Profile.monitorHits().getValue());
		assertTrue(GameState.getResources().getValue().doubleValue() > 0);
		finishTask();
		// The task is now in its loading delay; a single desk tap must move it on by over a tenth.
		float loaded = Game.getTask().getElapsedFraction();
		GameHarness.tap(Game.getGameScreen().getDesk());
		assertTrue(Game.getTask().getElapsedFraction() - loaded > 0.1f);
	}

	@Test
	public void aBossMetWhileItLoadsEndsThroughShipItAndPays() {
		working();
		LevelProgress p = Game.getProgress();
		while (!Costs.getInstance().isLevelUnlocked(p.getLevel() + 1) || p.getSublevel() < p.getMaxSublevel()) p.completeSublevel(false);
		finishTask();
		int boss = p.getLevel(), bosses = Profile.bossTasksBeaten().getValue();
		// Waits for the timed (boss) task while skipping the loading of untimed ones; the
		// 3000-frame cap keeps a stall from hanging.
		for (int i = 0; i < 3000 && (Game.getTask().isComplete() || !Game.getTask().isTimed()); i++) GameHarness.frame();
		assertTrue(Game.getTask().isRunning()); // the boss is loading
		Game.getProcessors().add(Game.getTask().getDeficit()); // the fingers meet its target
		for (int i = 0; i < 3000 && Game.getTask().isRunning(); i++) GameHarness.frame();
		GameHarness.frames(2);
		GameHarness.tap(Game.screen().getStatusButton()); // Ship it
		assertEquals(boss + 1, p.getLevel());
		assertEquals(bosses + 1, (int) Profile.bossTasksBeaten().getValue());
	}

	@Test
	public void aFinishedTaskPaysAndAdvancesLevelsAndAFailedBossGoesBack() {
		working();
		int sub = Game.getProgress().getSublevel(), level = Game.getProgress().getLevel();
		double money = money();
		finishTask();
		// The sublevel goes up by one, or, when it was the last, the level goes up instead.
		assertTrue(Game.getProgress().getSublevel() == sub + 1 || Game.getProgress().getLevel() == level + 1);
		GameHarness.seconds(8); // the coins fly to the counter
		assertTrue(money() > money);
		while (Game.getProgress().getLevel() < 4) Game.getProgress().completeSublevel(false);
		while (Game.getProgress().getSublevel() < Game.getProgress().getMaxSublevel()) Game.getProgress().completeSublevel(false);
		finishTask();
		assertEquals(5, Game.getProgress().getLevel());
		// The recorder's dump must hold a header for the current path level with a first row
		// "0;0.0", and a row for level 5.
		assertTrue(GameState.balanceRecorder.dump().contains("Presige " + Game.getCareerManager().getPathLevel() + ":\n0;0.0\n")); // the balance recorder
		assertTrue(GameState.balanceRecorder.dump().contains("\n5;"));
		working(); // the boss task: its deadline runs out untouched
		assertTrue(Game.getTask().isTimed());
		int bosses = Profile.bossTasksBeaten().getValue();
		// A coarser frame step makes the 40 s deadline pass in fewer frames.
		GameHarness.delta = 0.25f;
		try {
			GameHarness.seconds(40);
		} finally {
			// Reset in finally so a failed assert does not leave later tests on the coarse step.
			GameHarness.delta = 1 / 60f;
		}
		// Letting the boss deadline lapse drops the game back to level 4 and counts no beaten
		// boss.
		assertEquals(4, Game.getProgress().getLevel());
		assertEquals(bosses, (int) Profile.bossTasksBeaten().getValue());
	}

	@Test
	public void hudCountersShowTheNewBalances() {
		GameState.getMoney().increase(new Amount(1234), true);
		GameState.getMeta().increase(7, true);
		GameHarness.frame();
		// Expected text comes from NumberFormatter, so the check holds whatever the number format
		// is.
		assertEquals(NumberFormatter.format(GameState.getMoney().getValue()), GameHarness.find(hud(MoneyCounter.class), Label.class).getText().toString());
		assertEquals(NumberFormatter.format(new Amount(GameState.getMeta().getValue())), GameHarness.find(hud(MetaCounter.class), Label.class).getText().toString());
	}

	@Test
	public void statsPanelShowsWorkAndCpuRatesAndLowWhenCpuLags() {
		RewardsTest.closeAll();
		Game.getMenu().toggleOpen(false);
		while (Game.getProgress().getLevel() < 3) Game.getProgress().completeSublevel(false);
		while (Game.getMinions().getRate(true).doubleValue() < 10) Game.getMinions().getMinions().get(1).addLevels(1);
		StatsPanel panel = hud(StatsPanel.class);
		GameHarness.seconds(2);
		// With fast workers and no processor in slot 3 the badge shows CPU lagging.
		assertTrue(GameHarness.find(panel, StatsPanel.LowStatusBadge.class).isShown()); // no CPU for the workers
		Game.getProcessors().setSlot(Game.getProcessors().getCatalog().peek(), 3);
		GameHarness.seconds(2);
		assertFalse(GameHarness.find(panel, StatsPanel.LowStatusBadge.class).isShown());
		assertEquals(NumberFormatter.format(Game.getMinions().getRate(true).multiply(Game.getBoosts().getTotal())), panel.getMoneyRow().getValue().getText().toString());
		assertEquals(NumberFormatter.format(Game.getProcessors().getTotalRate(true)), panel.getPerSecondLabel().getValue().getText().toString());
		// Empties slot 3 again so later tests keep their CPU rates.
		Game.getProcessors().setSlot(null, 3);
	}

	@Test
	public void spawnedCoinsFlyToTheCounterAndCreditTheBalance() {
		Game.getUi().showDialog(new ResetConfirmDialog(false, null)); // the fingers, which tap on the wall clock, wait
		GameHarness.seconds(8); // earlier coins land
		double money = money();
		// 60 coins spread over 6 pickups, 10 each.
		Game.screen().spawnCoins(new Amount(60), 6, true, false, "Task", "Normal");
		GameHarness.seconds(1.5f);
		Array<Pickup> coins = GameHarness.all(Game.screen().getRoot(), Pickup.class, new Array<>());
		assertEquals(6, coins.size); // six of 10 each
		// Each coin is touched directly because pickups can overlap.
		for (Pickup c : coins) touch(c.getImage());
		GameHarness.seconds(1.5f);
		assertEquals(money + 60, money(), 1e-6);
		RewardsTest.closeAll();
	}

	/** A gem farm as the game builds it at launch, its last token grown the given time ago. */
	static GemFarm farm(long ago) {
		// The GemFarm constructor reads these keys: no stored gems, last token grown ago ms before
		// now.
		Game.getSaveData().putInteger("gemFarmGemCount", 0);
		Game.getSaveData().putLong("lastGemFarmSpawnTime", TimeUtils.millis() - ago);
		GemFarm farm = new GemFarm();
		Game.getGameScreen().getWorldGroup().addActor(farm);
		GameHarness.frame();
		return farm;
	}

	@Test
	public void theGemFarmGrowsATokenEvery30SecondsAndATapCollectsIt() {
		// 25 s is under the 30 s period, so no token yet; 31 s gives exactly one.
		GemFarm farm = farm(25000);
		assertEquals(0, farm.getChildren().size);
		farm.remove();
		farm = farm(31000);
		assertEquals(1, farm.getChildren().size);
		int gems = GameState.getMeta().getValue();
		touch(((RewardButton) farm.getChildren().first()).getImage());
		GameHarness.seconds(1);
		assertEquals(gems + 1, (int) GameState.getMeta().getValue());
		// Collecting writes the stored count back to 0; -1 as the default would show the key
		// missing.
		assertEquals(0, Game.getSaveData().getInteger("gemFarmGemCount", -1));
		farm.remove();
	}

	@Test
	public void aTapSpinsTheSpinnerAndTheSpinSlowsDown() {
		Spinner spinner = Game.screen().getFirstSpinner();
		Game.screen().unlockSpinner(spinner, true);
		// Six seconds let the throw spin decay, so the speed measured after the tap is mostly the
		// tap's.
		GameHarness.seconds(6); // thrown onto the desk, its throw spin runs out
		touch(spinner);
		GameHarness.frame();
		float speed = Profile.spinnerSpeed().getValue();
		// 10/35 is about 0.286 of full speed.
		assertTrue(speed >= 10 / 35f); // a tap adds 10 of the 35 of full speed (a wall hit 400)
		GameHarness.seconds(12);
		// Twelve seconds later the speed must be lower than after the tap, and under 0.99 in case
		// the tap reached full speed.
		assertTrue(Profile.spinnerSpeed().getValue() < Math.min(speed, 0.99f));
	}
}
