/*
 * Boots the game through GameHarness and checks that it reaches the game screen and builds the
 * office, the HUD, a ticking timer, orientation switching, the ship button fade, header bar
 * progress, remote config defaults and audio. Each test starts with its own boot, then drives time
 * with GameHarness.seconds and frames rather than real waits. The static audio map is shared
 * state: record swaps loaded assets for recording proxies that write into it, so record has to run
 * after boot, once GameState.gameAssets exists. The map is never cleared, so the audio test reads
 * counts relative to their value before each tap.
 */
package com.evtaren.workidleclicker;

import static org.junit.Assert.*;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.TimeUtils;
import com.evtaren.workidleclicker.effects.AutoClicker;
import com.evtaren.workidleclicker.gameplay2.LevelProgress;
import com.evtaren.workidleclicker.gameplay2.SoundManager;
import com.evtaren.workidleclicker.gameplay2.TimerSystem;
import com.evtaren.workidleclicker.layout.LayoutGroup.Layout;
import com.evtaren.workidleclicker.layout.MainScreen;
import com.evtaren.workidleclicker.menu.pages.Notepad;
import com.evtaren.workidleclicker.remoteconfig.DummyRemoteConfig;
import com.evtaren.workidleclicker.remoteconfig.Settings;
import com.evtaren.workidleclicker.screen.MonitorScreen;
import com.evtaren.workidleclicker.screen2.GameApp;
import com.evtaren.workidleclicker.ui.IngameButton;
import com.evtaren.workidleclicker.ui.ProgressPanel;
import com.evtaren.workidleclicker.ui.hud.MoneyCounter;
import com.evtaren.workidleclicker.widgets.KeyboardActor;
import com.evtaren.workidleclicker.widgets.PcKeyboardView;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class BootTest {
	@Test
	public void bootsThroughLoadingScreenIntoGameScreen() {
		WorkIdleGame game = GameHarness.boot();
		assertTrue(game.getScreen() instanceof GameApp);
		assertNotNull(GameState.hub);
		assertNotNull(GameState.goalHolder);
		assertNotNull(GameState.gameStats);
	}

	@Test
	public void officeAndHudAreBuiltTheWorldTicksAndALandscapeWindowSwitchesLayout() {
		WorkIdleGame game = GameHarness.boot();
		PcKeyboardView pc = GameHarness.find(Game.getGameScreen().getRoot(), PcKeyboardView.class);
		assertNotNull(GameHarness.find(pc, MonitorScreen.class));
		assertNotNull(GameHarness.find(Game.getGameScreen().getRoot(), KeyboardActor.class));
		MainScreen hud = Game.getMainScreen();
		for (Class<? extends com.badlogic.gdx.scenes.scene2d.Actor> c : new Class[]{ProgressPanel.class, MoneyCounter.class, Notepad.class})
			assertNotNull(c.getSimpleName(), GameHarness.find(hud.getRoot(), c));
		TimerSystem timer = Game.getTimer();
		if (!timer.isRunning()) timer.restore(); // the loading timer of a task, as after a load
		// The fraction is read before one simulated second and again after it, and it must have
		// grown, which shows the world is ticking.
		float elapsed = timer.getElapsedFraction();
		GameHarness.seconds(1);
		assertTrue(timer.getElapsedFraction() > elapsed);
		// 1600x900 is wider than tall, so the HUD takes HORIZONTAL_WEB; 450x800 is portrait, so it
		// goes back to VERTICAL.
		game.resize(1600, 900);
		assertSame(Layout.HORIZONTAL_WEB, hud.getOrientation());
		assertTrue(Game.getNotepad().isOpen()); // a side panel
		game.resize(450, 800);
		assertSame(Layout.VERTICAL, hud.getOrientation());
		// Two frames in the portrait layout; the test fails here only if they throw.
		GameHarness.frames(2);
	}

	@Test
	public void theShipButtonEnabledAgainDuringItsFadeOutEndsShownAndHidesWhenDisabled() {
		GameHarness.boot();
		IngameButton ship = GameHarness.find(Game.getGameScreen().getRoot(), IngameButton.class);
		ship.setEnabled(true);
		GameHarness.seconds(0.2f);
		// Disabled at 0.2 s, the button is 0.3 s into its 0.64 s fade-out when it is enabled
		// again, so the fade is cut short rather than finished.
		ship.setEnabled(false);
		GameHarness.seconds(0.3f); // the fade-out takes 0.64 s
		ship.setEnabled(true);
		GameHarness.seconds(1);
		assertTrue(ship.isVisible());
		// A delta of 0 demands full alpha exactly, not a partly faded value left over from the
		// interrupted fade.
		assertEquals(1, ship.getColor().a, 0);
		ship.setEnabled(false);
		// One second is longer than the 0.64 s fade, so the button must end hidden.
		GameHarness.seconds(1);
		assertFalse(ship.isVisible());
	}

	@Test
	public void headerBarShowsTheLevelAndFillsWithItsFinishedTasks() {
		GameHarness.boot();
		ProgressPanel panel = Game.getMainScreen().getTopBar();
		LevelProgress levels = Game.getProgress();
		Game.getTimer().finish(true); // the current task is done
		GameHarness.seconds(1);
		Label title = GameHarness.find(panel, Label.class);
		Table bar = GameHarness.find(panel, Table.class);
		assertEquals("Level " + levels.getLevel(), title.getText().toString());
		assertTrue(levels.getStep() > 1);
		// Steps count from 1, so step - 1 tasks are finished; with step 3 of 5, filled = 2 / 5 =
		// 0.4 and the bar must be 40% of the panel width, within 2 px.
		float filled = (levels.getStep() - 1f) / levels.getStepsPerLevel();
		assertEquals(panel.getWidth() * filled, bar.getWidth(), 2);
		int level = levels.getLevel();
		while (levels.getLevel() == level) levels.completeSublevel(true);
		GameHarness.seconds(1);
		assertEquals("Level " + (level + 1), title.getText().toString());
		assertEquals(0, bar.getWidth(), 2);
	}

	@Test
	public void remoteFlagsComeFromDefaultsUnlessTheProviderAnswers() {
		GameHarness.boot();
		// With the default provider, both flags come from the defaults and are true.
		assertTrue(Settings.getBoolean("tutorialenabled"));
		assertTrue(new AutoClicker().isEnabled());
		// Only "clickdetect" gets an answer, "false"; every other key gets an empty string.
		Settings.setProvider(new DummyRemoteConfig() {
			public String getString(String name) {
				return name.equals("clickdetect") ? "false" : "";
			}
		});
		try {
			assertFalse(new AutoClicker().isEnabled());
			assertTrue(Settings.getBoolean("tutorialenabled")); // an empty answer keeps the default
			try {
				// A key that has no default throws a RuntimeException whose message names the key.
				Settings.getString("noSuchKey");
				fail();
			} catch (RuntimeException e) {
				assertTrue(e.getMessage().contains("noSuchKey"));
			}
		} finally {
			// Settings holds its provider statically, so the default one is put back even if an
			// assertion fails.
			Settings.setProvider(new DummyRemoteConfig());
		}
	}

	/**
	 * Keys are "plays" (count of Sound.play calls), "playing" (the last play or stop on music) and
	 * "looping" (the last setLooping argument).
	 */
	static final Map<String, Object> audio = new HashMap<>();

	/** Replaces a loaded audio asset with one that records its calls in {@link #audio}. */
	static <T> void record(String file, Class<T> type) throws Exception {
		// hashCode and equals use identity, so the proxy stays consistent wherever it is used as a
		// key or compared.
		Object fake = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
			String n = m.getName();
			if (n.equals("play") && type == Sound.class) audio.merge("plays", 1, (x, y) -> (int) x + 1);
			else if (n.equals("play") || n.equals("stop")) audio.put("playing", n.equals("play"));
			else if (n.equals("setLooping")) audio.put("looping", a[0]);
			else if (n.equals("isPlaying")) return audio.getOrDefault("playing", false);
			else if (n.equals("hashCode")) return System.identityHashCode(p);
			else if (n.equals("equals")) return p == a[0];
			Class<?> r = m.getReturnType();
			// Any other call returns zero, false or null to match its return type; a null for a
			// primitive return would throw on unboxing, so Sound.play gets 0L here.
			return r == long.class ? 0L : r == float.class ? 0f : r == boolean.class ? false : null;
		});
		// addAsset is not public, so reflection makes it callable and registers the proxy under
		// the asset's file name.
		Method add = AssetManager.class.getDeclaredMethod("addAsset", String.class, Class.class, Object.class);
		add.setAccessible(true);
		add.invoke(GameState.gameAssets, file, type, fake);
	}

	@Test
	public void musicLoopsUntilMutedAndATapPlaysItsSoundGroupThrottled() throws Exception {
		GameHarness.boot();
		record("sfx/music_main.mp3", Music.class);
		// Every sound in the keyboard hit group is recorded, so whichever one a tap picks is
		// counted.
		for (String s : GameAssets.SoundGroups.hitKeyboardSounds) record(s, Sound.class);
		SoundManager sound = GameState.soundManager;
		sound.onFontsLoaded(); // as the assets finish loading
		assertEquals(true, audio.get("playing"));
		assertEquals(true, audio.get("looping"));
		sound.setMusicMuted(true);
		assertEquals(false, audio.get("playing"));
		// A fresh SoundManager's startMusic leaves music stopped while mute is on.
		new SoundManager().startMusic(); // the next start keeps it muted
		assertEquals(false, audio.get("playing"));
		sound.setMusicMuted(false);
		assertEquals(true, audio.get("playing"));

		RewardsTest.closeAll();
		KeyboardActor keyboard = Game.getGameScreen().getKeyboard();
		int plays = (int) audio.getOrDefault("plays", 0);
		long start = TimeUtils.millis();
		GameHarness.tap(keyboard);
		GameHarness.tap(keyboard);
		// Two taps inside 60 ms may add only one play; on a slow machine the check is skipped.
		// After 80 ms a third tap must play again, so the throttle window lies between those two
		// times.
		if (TimeUtils.timeSinceMillis(start) < 60) assertEquals(plays + 1, audio.get("plays"));
		while (TimeUtils.timeSinceMillis(start) < 80) GameHarness.frame();
		GameHarness.tap(keyboard);
		assertTrue((int) audio.get("plays") >= plays + 2);
	}
}
