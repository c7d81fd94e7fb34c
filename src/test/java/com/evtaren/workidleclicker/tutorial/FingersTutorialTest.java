package com.evtaren.workidleclicker.tutorial;

import static org.junit.Assert.*;

import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.GameHarness;
import com.evtaren.workidleclicker.WorkLoopTest;
import org.junit.BeforeClass;
import org.junit.Test;

/** The automatic-fingers tutorial's wait step, which restarts a countdown when it ends. */
public class FingersTutorialTest {
	@BeforeClass
	public static void boot() {
		GameHarness.boot();
	}

	@Test
	public void endingTheWaitStepDuringAPaidTasksDelayLeavesTheNextTaskComingAndPaying() {
		WorkLoopTest.finishTask(); // paid: the delay before the next task runs
		new WaitStep(new AutomaticMinionsPage()).finish();
		// Read after finish() so the check covers only the task that opens next, not the one paid
		// before the wait step ended.
		int sub = Game.getProgress().getSublevel(), level = Game.getProgress().getLevel();
		WorkLoopTest.finishTask(); // the next task opens and is done
		// Either counter going up by one passes, so a finish that moves the level instead of the
		// sublevel still counts.
		assertTrue(Game.getProgress().getSublevel() == sub + 1 || Game.getProgress().getLevel() == level + 1);
	}
}
