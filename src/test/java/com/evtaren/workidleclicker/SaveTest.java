package com.evtaren.workidleclicker;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.ObjectMap;
import com.evtaren.workidleclicker.core.Wallet;
import com.evtaren.workidleclicker.gameplay2.GdprConsent;
import com.evtaren.workidleclicker.gameplay2.LevelProgress;
import com.evtaren.workidleclicker.gameplay2.SoundManager;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.popups.PrivacyDialog;
import com.evtaren.workidleclicker.screen2.GameApp;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The save on disk, and what the next start reads back from it. */
public class SaveTest {
	/** The value of a key in the main save as written to disk, or null. */
	static String saved(String key) throws Exception {
		String xml = new String(Files.readAllBytes(Paths.get(System.getProperty("user.home"), ".prefs", "settings.workidle")));
		Matcher m = Pattern.compile("<entry key=\"" + key + "\">([^<]*)</entry>").matcher(xml);
		return m.find() ? m.group(1) : null;
	}

	/** The next start: the save is read again from disk, the globals and game screen are rebuilt. */
	static void restart() throws Exception {
		Field cache = HeadlessApplication.class.getDeclaredField("preferences");
		cache.setAccessible(true);
		((ObjectMap<?, ?>) cache.get(Gdx.app)).clear();
		SaveManager.getInstance().resetInstance();
		SaveManager.getInstance().checkPrefsVersion();
		GameState.soundManager = new SoundManager();
		GameState.gdprConsent = new GdprConsent();
		GameHarness.game.setScreen(new GameApp());
		GameHarness.frames(5);
	}

	static PrivacyDialog privacyDialog() {
		return GameHarness.find(Game.getMainScreen().getRoot(), PrivacyDialog.class);
	}

	@Test
	public void progressIsSavedByTheAutosaveAndOnPauseAndTheNextStartLoadsIt() throws Exception {
		WorkIdleGame game = GameHarness.boot();
		LevelProgress levels = Game.getProgress();
		int level = levels.getLevel() + 1;
		while (levels.getLevel() < level) levels.completeSublevel(false);
		Wallet.getMoney().increase(new Amount(5000.0), true);
		GameHarness.seconds(5.5f); // the autosave interval
		assertEquals(String.valueOf(level), saved("currentLevel"));
		assertTrue(new Amount(saved("MoneyStatValue")).getValue() >= 5000);
		Wallet.getMoney().increase(new Amount(70000.0), true);
		game.pause(); // the app goes to the background
		String money = Wallet.getMoney().getValue().toString();
		assertEquals(money, saved("MoneyStatValue"));
		restart();
		assertEquals(level, Game.getProgress().getLevel());
		assertEquals(money, Wallet.getMoney().getValue().toString());
	}

	@Test
	public void privacyDialogOfAFreshSaveStoresTheConsentAndIsNotShownAgain() throws Exception {
		GameHarness.boot();
		PrivacyDialog dialog = privacyDialog();
		assertNotNull(dialog);
		GameHarness.tap(RewardsTest.label(dialog, "I agree!").firstAscendant(Button.class));
		GameHarness.seconds(6); // play goes on past an autosave
		assertNull(privacyDialog());
		assertEquals("true", saved("gdprAccepted"));
		restart();
		assertNull(privacyDialog());
	}
}
