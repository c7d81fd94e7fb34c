/*
 * Drives the booted game through three player scenarios: a bug that appears after tasks and is
 * squashed by a tap, a finished goal's sticky note with its reward buttons and goal refresh, and
 * the seasonal event's info note, bone drops, offline web and end message. It reuses RewardsTest's
 * boot, dialog helpers and wallet readers, and moves time on with GameHarness frames and seconds.
 * All tests share one game, so money, gems, level and event state carry over between them. Each
 * test therefore reads a value before acting and asserts on the change.
 */
package com.evtaren.workidleclicker;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.evtaren.workidleclicker.bug.Bug;
import com.evtaren.workidleclicker.core.Wallet;
import com.evtaren.workidleclicker.gameplay.events.GameEvent;
import com.evtaren.workidleclicker.gameplay.goals.Goal;
import com.evtaren.workidleclicker.menu.pages.goals.GetNewGoalsButton;
import com.evtaren.workidleclicker.menu.pages.goals.GoalsPage;
import com.evtaren.workidleclicker.menu.pages.goals.RewardButton;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.popups.GoalDoneDialog;
import com.evtaren.workidleclicker.popups.MessageDialog;
import com.evtaren.workidleclicker.popups.PurchaseInfoDialog;
import com.evtaren.workidleclicker.ui.pickups.Textures;
import com.evtaren.workidleclicker.upgrade.Upgrade;
import com.evtaren.workidleclicker.web.WebActor;
import com.evtaren.workidleclicker.widgets.StickyNote;

import org.junit.BeforeClass;
import org.junit.Test;

/** Bugs, goals and the seasonal event, as the player meets them. */
public class PlayRewardsTest {
	@BeforeClass
	public static void boot() {
		// RewardsTest.boot boots the game, closes the opening dialogs and completes sublevels
		// until the level is at least 4.
		RewardsTest.boot();
	}

	static double coinsAndGems() {
		// Folds coins and gems into one number, so a test can see that some reward arrived without
		// knowing its kind. Each gem counts as 1e6 coins: 500 coins and 2 gems give 2000500.
		return RewardsTest.money() + 1e6 * RewardsTest.gems();
	}

	@Test
	public void aBugComesAfterFiveTasksAndATapSquashesItForARewardAndCountsIt() {
		// A fixed seed makes the bug's spawn and path repeat from run to run.
		MathUtils.random.setSeed(5);
		Profile.taskProgress().increase(5, true);
		Bug bug = null;
		float w = Game.getOverlay().getWidth();
		// Steps up to 2400 frames, until a bug exists and its centre x lies within a quarter of
		// the overlay width of the middle. With a width of 800, that is x from 200 to 600.
		for (int i = 0; i < 40 * 60 && (bug == null || Math.abs(bug.getX(1) - w / 2) > w / 4); i++) { // in sight
			GameHarness.frame();
			bug = GameHarness.find(Game.getOverlay(), Bug.class);
		}
		// The count is read before the tap, so the assert below checks an increment of exactly
		// one.
		int caught = Profile.bugsCaught().getValue();
		double before = coinsAndGems();
		GameHarness.tap(bug.getImage()); // the image, lifted by the altitude, takes the hits
		// Eight seconds let the squash finish and the reward reach its counter. By then the bug
		// has left the stage.
		GameHarness.seconds(8);
		assertNull(bug.getStage());
		assertEquals(caught + 1, (int) Profile.bugsCaught().getValue());
		assertTrue(coinsAndGems() > before);
	}

	@Test
	public void aDoneGoalPutsANoteItsRewardIsPaidAndNewGoalsFollow() {
		RewardsTest.closeAll();
		// Buying the goal-page unlock and notifying the unlocks makes goals active.
		Upgrade page = Game.getUnlocks().getSkill("goalPageUnlock");
		page.buy();
		Game.getUnlocks().notifyUnlocked(page);
		// A separate Array of the starting goals, compared by identity at the end, shows that
		// every active goal was replaced.
		Array<Goal> first = new Array<>(Game.getGoals().getActiveGoals());
		while (Game.getProgress().getLevel() <= 10) Game.getProgress().completeSublevel(false); // "Beat level 10"
		GameHarness.frames(2);
		StickyNote note = null;
		// Keeps the note whose goal key is lvl1. If there is none, note stays null and the tap
		// below fails.
		for (StickyNote n : RewardsTest.board().findByType(GoalDoneDialog.class))
			if (((GoalDoneDialog) n.getData()).getGoal().getKey().equals("lvl1")) note = n; // "Beat level 10"
		GameHarness.tap(note);
		GameHarness.seconds(1);
		GoalDoneDialog done = (GoalDoneDialog) note.getData();
		assertSame(done, RewardsTest.shown(GoalDoneDialog.class));
		RewardsTest.press(done, 0); // opens the goals page
		GoalsPage goals = Game.getNotepad().getPage(GoalsPage.class);
		assertTrue(Game.getNotepad().isCurrentPage(goals));
		// These raise the stats that complete further goals, so three reward buttons are ready.
		Profile.totalWorkhours().increase(new Amount(700.0), true);
		Profile.interviewsPassed().increase(1, true);
		GameHarness.frames(2);
		double money = RewardsTest.money();
		for (RewardButton b : GameHarness.all(goals, RewardButton.class, new Array<>())) b.toggle();
		GameHarness.seconds(1);
		// Toggling every reward button pays each completed goal: 150 + 300 + 200 adds exactly 650
		// coins.
		assertEquals(money + 150 + 300 + 200, RewardsTest.money(), 0);
		GameHarness.find(goals, GetNewGoalsButton.class).toggle();
		GameHarness.frame();
		for (Goal g : Game.getGoals().getActiveGoals()) assertFalse(first.contains(g, true));
	}

	static double bones() {
		return Wallet.getEventPoints().getValue().getValue();
	}

	@Test
	public void theHalloweenEventShowsItsInfoDropsBonesAndItsWebsGiveTwoBones() {
		// Index 1 of the events list is taken as the Halloween event.
		GameEvent halloween = Game.getEvents().events.get(1);
		RewardsTest.closeAll();
		// Sets the interview count to exactly 2, whatever it was: from 1 it adds 1, from 3 it adds
		// -1.
		Profile.interviewsPassed().increase(2 - Profile.interviewsPassed().getValue(), true);
		GameHarness.frame(); // the event starts and puts up its note
		assertTrue(halloween.isRunning());
		StickyNote note = RewardsTest.board().findByType(PurchaseInfoDialog.class).first();
		GameHarness.tap(note); // opened at once: while it is open, the event's end message waits
		GameHarness.seconds(1);
		PurchaseInfoDialog info = RewardsTest.shown(PurchaseInfoDialog.class);
		assertSame(note.getData(), info);
		assertNotNull(RewardsTest.label(info, "It's Halloween Event! Find bones and get prizes!"));

		MathUtils.random.setSeed(1);
		double bones = bones();
		int tasks = 0;
		// Runs at most 300 instant tasks until a Textures pickup appears on the game screen.
		while (GameHarness.find(Game.getGameScreen().getRoot(), Textures.class) == null && tasks++ < 300) {
			Game.getTimer().startCurrentTask(true); // the next task, done at once
			Game.getTimer().finish(true);
		}
		GameHarness.seconds(8); // the bone flies to the event counter
		assertEquals(bones + 1, bones(), 0);

		// Starting the event again, as a relaunch does, makes the offline return below spawn a
		// web.
		halloween.onStart(); // as the next launch does for a started event
		// Marks the last update as 3600000 ms ago, so loadOfflineTimes reports one hour away.
		Game.getSaveData().putLong("lastUpdateTime", TimeUtils.millis() - 3600000);
		Game.getOfflineManager().loadOfflineTimes();
		GameHarness.frame(); // back after an hour: one web
		assertNotNull(GameHarness.find(Game.getCurrentScreen().getMonitorScreen(), WebActor.class));
		for (int i = 0; i < 3; i++) GameHarness.tap(Game.getCurrentScreen().getMonitorScreen());
		GameHarness.seconds(8);
		assertNull(GameHarness.find(Game.getCurrentScreen().getMonitorScreen(), WebActor.class));
		// The bone balance goes from +1 to +3, so clearing the web gave two bones.
		assertEquals(bones + 3, bones(), 0);

		int gems = RewardsTest.gems();
		// Closing the info dialog lets the waiting end message show.
		RewardsTest.press(info, 0); // then the end message
		MessageDialog end = RewardsTest.shown(MessageDialog.class);
		assertEquals("Autumn event ended!", end.getTitleLabel().getText().toString());
		RewardsTest.press(end, 0);
		assertTrue(halloween.isFinished());
		// The gem balance grows by half of itself, rounded up by (gems + 1) / 2: 7 gems become 11,
		// and 8 become 12.
		assertEquals(gems + (gems + 1) / 2, RewardsTest.gems());
		assertEquals(0, RewardsTest.board().findByType(PurchaseInfoDialog.class).size);
	}
}
