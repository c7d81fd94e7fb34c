/*
 * Boots the game with analytics calls recorded and a remote config that turns tutorials off. It
 * then accepts the consent prompt and the welcome message, and drives the settings dialog and the
 * screens it opens. Helpers find buttons by label text, step frames until asynchronous conditions
 * hold, read the main save file from the home .prefs directory, and swap Gdx.net for a proxy that
 * captures opened URIs. The recorded events list is static, so it keeps everything from boot
 * onward.
 */
package com.evtaren.workidleclicker;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.gameplay2.UserIdManager;
import com.evtaren.workidleclicker.menu.pages.GemsTopUpButton;
import com.evtaren.workidleclicker.popups.CreditsDialog;
import com.evtaren.workidleclicker.popups.EnterCodeDialog;
import com.evtaren.workidleclicker.popups.SettingsDialog;
import com.evtaren.workidleclicker.popups.ToggleSlider;
import com.evtaren.workidleclicker.remoteconfig.DummyRemoteConfig;
import com.evtaren.workidleclicker.remoteconfig.Settings;
import com.evtaren.workidleclicker.ui.SocialButtonsTable;
import com.evtaren.workidleclicker.ui.menu.pages.research.GemUpgradesPage;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;

import pl.mk5.gdx.fireapp.GdxFIRAnalytics;
import pl.mk5.gdx.fireapp.distributions.AnalyticsDistribution;

/** The settings dialog and what it leads to: shop stubs, links, codes, user id, debug tools. */
public class SettingsTest {
	/** What reached the Firebase analytics stand-in: "logEvent name", "setUserId id"... */
	static final List<String> events = new ArrayList<>();

	static void recordAnalytics() {
		// Every call on the analytics distribution is recorded as its method name and first
		// argument instead of being sent.
		GdxFIRAnalytics.instance().setMockObject((AnalyticsDistribution) Proxy.newProxyInstance(
				AnalyticsDistribution.class.getClassLoader(), new Class<?>[]{AnalyticsDistribution.class},
				(proxy, m, args) -> events.add(m.getName() + " " + args[0])));
	}

	/** Boots the game and answers the consent prompt and the welcome message. */
	static void start() {
		GameHarness.boot();
		// The consent prompt is answered first, then the welcome message. Each is followed by 30
		// frames so the next dialog is in place; press fails if its button is missing.
		press(root(), "I agree!");
		GameHarness.frames(30);
		press(root(), "Okay");
		GameHarness.frames(30);
	}

	@BeforeClass
	public static void boot() throws Exception {
		recordAnalytics();
		Settings.setProvider(new DummyRemoteConfig() { // remote config turns tutorials off here
			public String getString(String name) {
				// Answers "false" for tutorialenabled and null for every other key.
				return name.equals("tutorialenabled") ? "false" : null;
			}
		});
		// Recording starts before boot, so the user id set during start-up is captured for the uid
		// test.
		start();
	}

	static Group root() {
		return Game.getCurrentScreen().getRoot();
	}


	/** Taps the button labelled with the text, then steps frames. */
	static void press(Group group, String text) {
		Button button = null;
		for (Label l : GameHarness.all(group, Label.class, new Array<>()))
			if (button == null && l.getText().toString().contains(text)) button = l.firstAscendant(Button.class);
		// The text is the assert message, so a failure names the missing button.
		assertNotNull(text, button);
		GameHarness.tap(button);
		GameHarness.frames(10);
	}

	/** Steps frames until the condition holds (HTTP answers come on the net thread). */
	static void await(BooleanSupplier done) {
		// A five-second wall-clock limit, one frame per loop; the assert fails if the condition
		// still does not hold.
		long end = System.currentTimeMillis() + 5000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) GameHarness.frame();
		assertTrue(done.getAsBoolean());
	}

	/** Opens Settings with the HUD options button. */
	static SettingsDialog settings() {
		Game.getCurrentScreen().hideAllDialogs();
		// Dialogs and the notepad are closed first so the HUD button row can be reached. Child 1
		// of that row opens Settings, and child 0 opens the community link, as tested below.
		Game.getCurrentScreen().setOpen(false); // the notepad
		GameHarness.frames(30);
		GameHarness.tap(GameHarness.find(root(), SocialButtonsTable.class).getChildren().get(1));
		GameHarness.frames(30);
		SettingsDialog d = GameHarness.find(root(), SettingsDialog.class);
		assertNotNull(d);
		return d;
	}

	/** The main save as written to disk. */
	static String saved() throws Exception {
		return new String(Files.readAllBytes(Paths.get(System.getProperty("user.home"), ".prefs", "settings.workidle")));
	}

	/** Runs the action with Gdx.net recording the URIs asked to open. */
	static List<String> opened(Runnable action) {
		List<String> uris = new ArrayList<>();
		Net net = Gdx.net;
		Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[]{Net.class},
				(proxy, m, args) -> m.getName().equals("openURI") ? uris.add((String) args[0]) : m.invoke(net, args));
		try {
			action.run();
		} finally {
			Gdx.net = net;
		}
		return uris;
	}

	@Test
	public void shopButtonsOnlySayNotImplemented() {
		press(settings(), "Restore");
		assertNotNull(GameHarness.labelWith(root(), "Not implemented yet!"));
		Game.getCurrentScreen().hideAllDialogs();
		GameHarness.frames(30);
		// Gem pages are unlocked so a research card shows the gems top-up button.
		ShopTest.unlockGemPages(); // research cards have a gems button
		GemsTopUpButton gems = GameHarness.find(ShopTest.open(GemUpgradesPage.class), GemsTopUpButton.class);
		ShopTest.click(gems);
		assertNotNull(GameHarness.labelWith(root(), "Not implemented yet!"));
		ShopTest.click(Game.getNotepad().getExitButton());
	}

	@Test
	public void aListedCodeGrantsItsRewardOnceThenTheServerSaysUsed() {
		int gems = GameState.getMeta().getValue();
		for (int i = 0; i < 2; i++) {
			press(settings(), "Enter");
			EnterCodeDialog dialog = GameHarness.find(root(), EnterCodeDialog.class);
			// The code is typed with spaces around it, and the first pass still expects the reward
			// of 100 gems.
			GameHarness.find(dialog, TextField.class).setText(" GEMS ");
			press(dialog, "Enter");
			// The first pass waits for the 100 gems, the second for the error label. The final
			// assert shows that the second pass added nothing.
			if (i == 0) await(() -> GameState.getMeta().getValue() == gems + 100);
			else await(() -> GameHarness.labelWith(root(), "Error: Code already used") != null);
		}
		assertEquals(gems + 100, (int) GameState.getMeta().getValue());
	}

	@Test
	public void settingsTogglesFlipAndSaveTheirFlagsAndCreditsOpen() throws Exception {
		SettingsDialog d = settings();
		boolean sfx = GameState.soundManager.isSoundsMuted(), music = GameState.soundManager.isMusicMuted();
		boolean flashing = SaveManager.SettingsHolder.flashingLights.isEnabled();
		// Each toggle slider is tapped once, and each of the three flags should invert.
		for (ToggleSlider t : GameHarness.all(d, ToggleSlider.class, new Array<>())) GameHarness.tap(t);
		GameHarness.frame();
		assertEquals(!sfx, GameState.soundManager.isSoundsMuted());
		assertEquals(!music, GameState.soundManager.isMusicMuted());
		assertEquals(!flashing, SaveManager.SettingsHolder.flashingLights.isEnabled());
		String saved = saved();
		// The expected entries are built from the flipped flags: a sounds flag read as false gives
		// <entry key="soundsMuted">true</entry>. They must be on disk right away, with no autosave
		// wait.
		for (String flag : new String[]{"soundsMuted\">" + !sfx, "musicMuted\">" + !music, "flashingLights\">" + !flashing})
			assertTrue(saved, saved.contains("<entry key=\"" + flag + "</entry>"));
		press(d, "Credits");
		assertNotNull(GameHarness.find(root(), CreditsDialog.class));
	}

	@Test
	public void aFreshSaveGetsAUserIdFromTheServerAndHandsItToAnalytics() throws Exception {
		// The id comes from the server, so this waits for it before checking both the saved entry
		// and the setUserId call recorded since boot.
		await(() -> UserIdManager.getInstance().hasUid());
		String uid = UserIdManager.getInstance().getUid();
		assertTrue(saved().contains("<entry key=\"uid\">" + uid + "</entry>"));
		assertTrue(events.contains("setUserId " + uid));
	}

	@Test
	public void theDiscordButtonsOpenTheCommunityLink() {
		SettingsDialog d = settings();
		// The Feedback button in Settings and child 0 of the HUD row each open a single URI.
		assertEquals(List.of("https://discord.gg/example"), opened(() -> press(d, "Feedback")));
		Game.getCurrentScreen().hideAllDialogs();
		GameHarness.frames(30);
		assertEquals(List.of("https://discord.gg/exampleinvite"),
				opened(() -> GameHarness.tap(GameHarness.find(root(), SocialButtonsTable.class).getChildren().get(0))));
	}

	@Test
	public void debugButtonsAddGemsAndSkipTime() {
		SettingsDialog d = settings();
		int gems = GameState.getMeta().getValue();
		press(d, "Add gems"); // as gem tokens flying to the counter
		// The gems arrive as flying tokens, so the test waits for +200 rather than checking at
		// once.
		await(() -> GameState.getMeta().getValue() == gems + 200);
		long[] away = {0};
		// The listener keeps the offline duration it is given. Skip time reports 12 hours,
		// 43200000 ms, within a one-minute tolerance.
		Game.getOfflineManager().getOfflineTimes().add(t -> away[0] = t);
		press(d, "Skip time");
		assertEquals(12 * 3600000L, away[0], 60000);
		double work = Profile.getProcessedWork().getValue().doubleValue();
		press(d, "Add level"); // ten taps behind the open dialog
		assertTrue(Profile.getProcessedWork().getValue().doubleValue() > work);
	}
}
