/*
 * Checks the game's time-driven rules on the booted game, which is shared by every test here. The
 * first test measures offline earnings against the researched hour limit and against time travel.
 * The second test moves the saved time of the last daily gift around the one-day mark and checks
 * when the gift becomes due. The third test counts fast touches until the auto-clicker throttle
 * bans them, then waits the ban out on the wall clock.
 */
package com.evtaren.workidleclicker;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.TimeUtils;
import com.evtaren.workidleclicker.core.Wallet;
import com.evtaren.workidleclicker.effects.AutoClicker;
import com.evtaren.workidleclicker.gameplay2.GiftScheduler;
import com.evtaren.workidleclicker.gameplay2.UpgradeManager;
import com.evtaren.workidleclicker.popups.DailyGiftDialog;
import com.evtaren.workidleclicker.screen.StickerTray;

import org.junit.BeforeClass;
import org.junit.Test;

/** Time-driven rules: the offline cap, the daily gift, the auto-clicker throttle. */
public class ClockRulesTest {
	@BeforeClass
	public static void boot() {
		GameHarness.boot();
	}

	/** Money credited for the given hours away, each time from the same task. */
	private static double offlineGain(float hours, boolean timeTravel) {
		// Resetting progress, completing one sublevel and restoring the timers puts every call on
		// the same task. This keeps gains for different hours comparable. The gain is the money
		// change after one frame.
		Game.getProgress().reset();
		Game.getProgress().completeSublevel(false);
		Game.getTimers().restore();
		double before = Wallet.getMoney().getValue().getValue();
		Game.getOfflineManager().addTime(hours, timeTravel);
		GameHarness.frame();
		return Wallet.getMoney().getValue().getValue() - before;
	}

	@Test
	public void offlineEarningsStopAtTheResearchedHourLimit() {
		Game.getMinions().getMinions().get(1).addLevels(3);
		Game.getProcessors().setSlot(Game.getProcessors().getProcessors().get(0), 0);
		// A researched limit of 1 here is the one-hour cap that the assertions below depend on.
		assertEquals(1, Game.getUpgrades().getEffect(UpgradeManager.UpgradeEffect.OFFLINE_ADD), 0);
		double halfHour = offlineGain(0.5f, false);
		double hour = offlineGain(1, false);
		assertTrue(halfHour > 0 && hour > 1.5 * halfHour);
		assertEquals(hour, offlineGain(5, false), 0); // capped at the 1 h limit
		// With time travel, five hours must pay more than four times the capped one-hour gain.
		assertTrue(offlineGain(5, true) > 4 * hour); // time travel (ad) lifts the cap
	}

	@Test
	public void theDailyGiftIsDueOnlyADayAfterTheLastFromMilestone26() {
		GiftScheduler gifts = Game.getDailyGifts();
		StickerTray board = Game.getCurrentScreen().getBoard();
		int milestone = Profile.getMilestones().getValue();
		// 24 × 60 × 60 × 1000 = 86400000 ms in a day. The last gift is put one minute past a day
		// ago.
		long day = 86400000L;
		Game.getSaveData().putLong("lastDailyTime", TimeUtils.millis() - day - 60000);
		gifts.init();
		Profile.getMilestones().setValue(25, true);
		assertFalse(gifts.isDailyGiftDue());
		Profile.getMilestones().setValue(26, true);
		assertTrue(gifts.isDailyGiftDue());
		// One minute short of a day: init must not report the gift as due, even at milestone 26.
		Game.getSaveData().putLong("lastDailyTime", TimeUtils.millis() - day + 60000);
		gifts.init();
		assertFalse(gifts.isDailyGiftDue());

		Game.getSaveData().putLong("lastDailyTime", TimeUtils.millis() - day - 60000);
		gifts.init();
		// A due gift, once init has run, must put one more DailyGiftDialog on the board within a
		// frame, and is then no longer due.
		int notes = board.findByType(DailyGiftDialog.class).size;
		GameHarness.frame();
		assertEquals(notes + 1, board.findByType(DailyGiftDialog.class).size);
		assertFalse(gifts.isDailyGiftDue());
		// Restores the milestone read at the start for the tests that follow.
		Profile.getMilestones().setValue(milestone, true);
	}

	@Test
	public void threeWarnsForFastTouchesBanMostTouchesForFourSeconds() {
		// touchDown on the auto-clicker returns true when it swallows the touch. The loop counts
		// how many touches pass before the first one is swallowed, with at most 200 tries.
		AutoClicker clicker = null;
		for (InputProcessor p : ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors())
			if (p instanceof AutoClicker) clicker = (AutoClicker) p;
		int passed = 0;
		while (passed < 200 && !clicker.touchDown(10, 10, 0, 0)) passed++;
		// the first gap is long; then each 15 gaps of about 0 ms warn, and the third warn bans
		assertEquals(1 + 3 * 15, passed);
		// While the ban is on, each of 20 further touches is swallowed.
		for (int i = 0; i < 20; i++) assertTrue(clicker.touchDown(10, 10, 0, 0));
		// 4100 ms of real time covers the four-second ban with a margin, while frames keep the
		// game updating.
		long end = System.currentTimeMillis() + 4100;
		while (System.currentTimeMillis() < end) GameHarness.frame();
		// Two touches in a row pass after the ban, so a single short gap does not warn again
		// straight away.
		assertFalse(clicker.touchDown(10, 10, 0, 0));
		assertFalse(clicker.touchDown(10, 10, 0, 0));
	}
}
