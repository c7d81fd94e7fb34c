/*
 * Tests key and touch routing on one booted game, in name order. A fresh game is needed by the
 * tutorial test, which runs first. The processors tutorial test restarts the game and runs last.
 * touch sends input through the game's InputMultiplexer, so the inspectors and the auto-clicker
 * see it before the screens do. The other tests cover the inspector hotkeys, letter keys, the back
 * key, the start-up analytics events and the balance recorder.
 */
package com.evtaren.workidleclicker;

import static org.junit.Assert.*;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.evtaren.workidleclicker.core.Wallet;
import com.evtaren.workidleclicker.effects.AutoClicker;
import com.evtaren.workidleclicker.effects.BalanceRecorder;
import com.evtaren.workidleclicker.effects.Inspector;
import com.evtaren.workidleclicker.levels.PassiveUpgrade;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.ui.processor.ProcessorsPage;
import com.evtaren.workidleclicker.widgets.KeyboardActor;
import com.evtaren.workidleclicker.widgets.HandPointer;
import com.kotcrab.vis.ui.widget.VisWindow;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.runners.MethodSorters;
import org.junit.Test;

/** Keys and input routing: tutorial, debug hotkeys and inspector, back key, auto-clicker filter. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the tutorial test (first by name) needs the fresh game
public class HotkeySettingsTest {
	@BeforeClass
	public static void boot() {
		SettingsTest.recordAnalytics();
		SettingsTest.start();
	}

	static InputMultiplexer input() {
		return (InputMultiplexer) Gdx.input.getInputProcessor();
	}

	/** A touch through the game's input processors at the actor's centre, as the platform sends it. */
	static void touch(Actor actor) {
		// Unlike GameHarness.tap, which calls the stage directly, this goes through the
		// multiplexer. The auto-clicker therefore filters the touch first, and one frame follows
		// so the result is applied.
		Stage stage = actor.getStage();
		Vector2 s = stage.stageToScreenCoordinates(actor.localToStageCoordinates(
				new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		input().touchDown((int) s.x, (int) s.y, 0, 0);
		input().touchUp((int) s.x, (int) s.y, 0, 0);
		GameHarness.frame();
	}

	@Test
	public void aFirstTutorialAdvancesOnTheTapsItAsksFor() {
		String step = "logEvent tutorial_singleHandScreen_step";
		List<String> events = SettingsTest.events;
		// Four seconds of frames let the opening highlight finish and the first step start.
		GameHarness.seconds(4); // the opening highlight
		assertTrue(events.contains(step + "1_start"));
		GameHarness.seconds(2);
		assertFalse(events.contains(step + "1_end")); // it waits for the monitor tap
		// The desk is the monitor that step 1 waits for.
		touch(Game.getGameScreen().getDesk());
		GameHarness.frames(3);
		assertTrue(events.contains(step + "1_end"));
		KeyboardActor keyboard = Game.getGameScreen().getKeyboard();
		// The hand pointer is added as a sibling of the keyboard, and step 2 waits for a tap on
		// the keyboard.
		SettingsTest.await(() -> { // the hand comes after a second
			for (Actor a : keyboard.getParent().getChildren()) if (a instanceof HandPointer) return true;
			return false;
		});
		assertFalse(events.contains(step + "2_end"));
		touch(keyboard);
		GameHarness.frames(3);
		assertTrue(events.contains(step + "2_end"));
	}

	static double cpu() {
		return GameState.getResources().getValue().getValue();
	}

	@Test
	public void f4AndF5ToggleTheInspectorsAndLettersTapTheMonitorUntilTheFirstUpgrade() {
		Stage[] stages = {Game.getMainScreen(), Game.getGameScreen()};
		int[] keys = {Input.Keys.F4, Input.Keys.F5};
		for (int i = 0; i < 2; i++) {
			// The first press opens a VisWindow titled after the stage's class. The second press
			// removes it, leaving the window with no stage.
			input().keyDown(keys[i]);
			VisWindow window = GameHarness.find(stages[i].getRoot(), VisWindow.class);
			assertTrue(window.getTitleLabel().getText().toString().endsWith(stages[i].getClass().getSimpleName()));
			input().keyDown(keys[i]);
			assertNull(window.getStage());
		}
		// With empty storage, a letter key counts as a monitor tap and adds CPU.
		GameState.getResources().setValue(new Amount(0.0), true); // empty storage: a tap makes CPU
		double before = cpu();
		assertTrue(input().keyDown(Input.Keys.A));
		assertTrue(cpu() > before);
		// Once one PassiveUpgrade level is bought, a letter key is still consumed but no longer
		// adds CPU.
		Game.getMinions().findByType(PassiveUpgrade.class).addLevels(1);
		before = cpu();
		assertTrue(input().keyDown(Input.Keys.Z));
		assertEquals(before, cpu(), 0);
	}

	@Test
	public void backClosesTheOpenNotepadElseExits() {
		Game.getNotepad().toggleOpen(true);
		GameHarness.seconds(1);
		assertTrue(Game.getNotepad().isOpen());
		// Back closes an open notepad before it does anything else.
		assertTrue(input().keyDown(Input.Keys.BACK));
		assertFalse(Game.getNotepad().isOpen());
		Application app = Gdx.app;
		List<String> calls = new ArrayList<>();
		// The proxy records every method name and forwards each call to the real application,
		// except exit, which returns null. This lets the test see the exit without the application
		// ending.
		Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[]{Application.class},
				(proxy, m, args) -> calls.add(m.getName()) && m.getName().equals("exit") ? null : m.invoke(app, args));
		try {
			assertTrue(input().keyDown(Input.Keys.BACK));
		} finally {
			// The real application is put back even when the assertion fails, so later tests use
			// it.
			Gdx.app = app;
		}
		assertTrue(calls.contains("exit"));
	}

	@Test
	public void theAutoClickerSeesTouchesFirstAndLetsATapThrough() {
		// Skips the debug inspectors at the head of the processor list. The next processor must be
		// the auto-clicker.
		int i = 0; // after the debug inspectors, before the screens
		while (input().getProcessors().get(i) instanceof Inspector) i++;
		assertTrue(input().getProcessors().get(i) instanceof AutoClicker);
		// Closes the notepad so that the touch reaches the monitor.
		Game.getNotepad().toggleOpen(false); // it covers the monitor
		GameHarness.seconds(1);
		GameState.getResources().setValue(new Amount(0.0), true);
		touch(Game.getGameScreen().getDesk()); // the monitor: a tap there makes CPU
		assertTrue(cpu() > 0);
	}

	@Test
	public void theProcessorsTutorialRunsWhileNoProcessorIsInASlotAndEndsWithThePurchase() throws Exception { // last by name: it restarts the game
		// Marks the three earlier tutorials as done and flushes the save. The restart then reads
		// this save and starts the processors tutorial instead.
		for (String name : new String[]{"singleHandScreen", "minionsPage", "automaticMinions"}) SaveManager.getInstance().getSaveData().setBoolean(name + "Tut", true);
		SaveManager.getInstance().getSaveData().flush();
		SaveTest.restart();
		Game.getNotepad().unlockPage(ProcessorsPage.class, false);
		// 100 money covers the processor purchase that the tutorial waits for.
		Wallet.getMoney().increase(new Amount(100.0), true);
		String tutorial = "logEvent tutorial_cpuPage_";
		List<String> events = SettingsTest.events;
		SettingsTest.await(() -> events.contains(tutorial + "step0_start"));
		GameHarness.seconds(1);
		touch(Game.getNotepad().findTab(ProcessorsPage.class).tabButton); // the tab it points at
		SettingsTest.await(() -> events.contains(tutorial + "step2_start")); // after the page's highlight
		GameHarness.seconds(2);
		assertFalse(events.contains(tutorial + "step2_end")); // it waits for the purchase
		// The buy button is tapped straight on its stage.
		GameHarness.tap(Game.getNotepad().getPage(ProcessorsPage.class).getSlots().first().getBuyButton());
		GameHarness.frames(3);
		assertTrue(Game.getProcessors().getSlotProcessor(0) != null);
		assertTrue(events.contains(tutorial + "step2_end"));
		touch(Game.getNotepad().getExitButton());
		// Steps frames for up to ten seconds of real time, waiting for the tutorial's timed last
		// hint to log its end.
		long end = System.currentTimeMillis() + 10000; // the last hint is timed on the clock
		while (!events.contains(tutorial + "end") && System.currentTimeMillis() < end) GameHarness.frame();
		assertTrue(events.contains(tutorial + "end"));
	}

	@Test
	public void gameEventsReachFirebaseAnalytics() {
		List<String> events = SettingsTest.events;
		// The event list is the failure message, so a miss shows what was logged.
		assertTrue(events.toString(), events.contains("logEvent first_game_start") && events.contains("logEvent gdpr_accepted"));
	}

	@Test
	public void recordsABoughtUnlockForTheBalanceDump() {
		ShopTest.buyUnlock("goalPageUnlock");
		// The dump holds the unlock on a line of its own, starting with its key and a semicolon.
		assertTrue(GameState.balanceRecorder.dump().contains("\ngoalPageUnlock;"));
	}

	@Test
	public void recordsUnlocksAfterACorruptBalanceRecordIsCleared() {
		// A truncated record in the save is what the new recorder loads below.
		Game.getSaveData().putString("recordedBalance", "[[1,");
		// A fresh recorder loading the save, as the next start would. Recording must still work
		// after that, with the purchase appearing in the dump.
		GameState.balanceRecorder = new BalanceRecorder(); // as the next start loads it
		GameState.balanceRecorder.load();
		ShopTest.buyUnlock("goalPageUnlock");
		ShopTest.buyUnlock("pathPageUnlock");
		assertTrue(GameState.balanceRecorder.dump().contains("\npathPageUnlock;"));
	}
}
