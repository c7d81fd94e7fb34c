package com.evtaren.workidleclicker;

import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.evtaren.workidleclicker.core.Wallet;
import com.evtaren.workidleclicker.gameplay2.MessageQueue;
import com.evtaren.workidleclicker.popups.*;
import com.evtaren.workidleclicker.screen.StickerTray;
import com.evtaren.workidleclicker.widgets.StickyNote;

import org.junit.BeforeClass;
import org.junit.Test;

/** Gifts, offers, offline reward, the ad button and one-off messages, as the player meets them. */
public class RewardsTest {
	static String welcome;

	@BeforeClass
	public static void boot() {
		GameHarness.boot();
		welcome = closeAll();
		while (Game.getProgress().getLevel() < 4) Game.getProgress().completeSublevel(false);
		GameHarness.seconds(1);
	}

	/** Closes the open dialogs with their first button; returns the title of the last message shown. */
	static String closeAll() {
		String message = null;
		for (Window w; (w = shown(Window.class)) != null; GameHarness.seconds(1)) {
			if (w instanceof MessageDialog) message = w.getTitleLabel().getText().toString();
			GameHarness.tap(GameHarness.find(w, Button.class));
		}
		return message;
	}

	static <T extends Actor> T shown(Class<T> type) {
		return GameHarness.find(Game.getCurrentScreen().getRoot(), type);
	}

	static StickerTray board() {
		return Game.getCurrentScreen().getBoard();
	}

	/** Taps the newest note of the dialog's type and returns the popup it opened. */
	static <T extends BaseDialog> T open(Class<T> type) {
		GameHarness.seconds(1);
		StickyNote note = board().findByType(type).peek();
		GameHarness.tap(note);
		GameHarness.seconds(1);
		return type.cast(note.getData());
	}

	/** Taps the button in a dialog's button row; index 0 is the top (ad) button. */
	static void press(BaseDialog d, int index) {
		GameHarness.tap(d.getButtonTable().getChildren().get(index));
		GameHarness.seconds(8); // the rewards fly to their counters
	}

	static int gems() {
		return Wallet.getGems().getValue();
	}

	static double money() {
		return Wallet.getMoney().getValue().getValue();
	}

	static String adLabel(BaseDialog d) {
		return GameHarness.find((Button) d.getButtonTable().getChildren().get(0), Label.class).getText().toString();
	}

	/** The first label under g whose text matches the pattern, or null. */
	static Label label(Group g, String pattern) {
		for (Actor a : g.getChildren()) {
			if (a instanceof Label && ((Label) a).getText().toString().matches(pattern)) return (Label) a;
			Label l = a instanceof Group ? label((Group) a, pattern) : null;
			if (l != null) return l;
		}
		return null;
	}


	static int shownNumber(BaseDialog d) {
		return Integer.parseInt(label(d.getContentTable(), "\\d+").getText().toString());
	}

	@Test
	public void freeGiftNoteGivesItsRewardAndTheAdDoublesIt() {
		double money = money();
		int gems = gems();
		Game.getDailyGifts().showFreeGift();
		FreeGiftDialog gift = open(FreeGiftDialog.class);
		assertSame(gift, shown(FreeGiftDialog.class));
		press(gift, 1); // Okay
		assertTrue(money() > money || gems() > gems);
		String ad;
		do { // a gem gift this time: its ad button reads "+N"
			board().removeAll(true);
			Game.getDailyGifts().showFreeGift();
			ad = adLabel(board().findByType(FreeGiftDialog.class).first().getData());
		} while (!ad.startsWith("+"));
		gift = open(FreeGiftDialog.class);
		int gift1 = shownNumber(gift);
		gems = gems();
		press(gift, 0);
		assertEquals(2 * gift1 + "", ad.substring(1));
		assertEquals(gems + 3 * gift1, gems()); // the gift and the "+N" on top
	}

	@Test
	public void dailyGiftGives32GemsOr80WithTheAd() {
		int gems = gems();
		Game.getDailyGifts().showDailyGift();
		press(open(DailyGiftDialog.class), 1);
		assertEquals(gems + 32, gems());
		Game.getDailyGifts().showDailyGift();
		press(open(DailyGiftDialog.class), 0);
		assertEquals(gems + 32 + 80, gems());
	}

	@Test
	public void comingBackAfterAnHourShowsTheOfflineRewardAndCreditsIt() {
		Game.getMinions().getMinions().get(1).addLevels(3);
		Game.getProcessors().setSlot(Game.getProcessors().getProcessors().get(0), 0);
		double money = money();
		Game.getSaveData().putLong("lastUpdateTime", TimeUtils.millis() - 3600000); // the last frame, an hour ago
		Game.getOfflineManager().loadOfflineTimes(); // as at launch
		GameHarness.frame();
		OfflineRewardDialog d = shown(OfflineRewardDialog.class);
		assertNotNull(label(d, ".*You were away for: 1.0 / 1.0 h"));
		assertTrue(money() > money);
		press(d, d.getButtonTable().getChildren().size - 1); // Thanks
		assertNull(shown(OfflineRewardDialog.class));
	}

	@Test
	public void takingASpecialOfferThroughTheAdStartsItsBoost() {
		Game.getBoosts().clearIfActive();
		Game.getSpecialOffers().showOffer();
		press(open(SpecialOfferDialog.class), 0); // Take it!
		assertTrue(Game.getBoosts().isActive());
		assertNull(shown(SpecialOfferDialog.class));
	}

	@Test
	public void aTappedNoteOpensItsPopupAndOnlyEventNotesStay() {
		Game.getDailyGifts().showFreeGift();
		board().addNote(new PurchaseInfoDialog(Game.getEvents().events.get(1)), StickyNote.StickyType.EVENT);
		PurchaseInfoDialog info = open(PurchaseInfoDialog.class);
		assertSame(info, shown(PurchaseInfoDialog.class));
		press(info, 0);
		FreeGiftDialog gift = open(FreeGiftDialog.class);
		assertSame(gift, shown(FreeGiftDialog.class));
		assertEquals(1, board().findByType(PurchaseInfoDialog.class).size);
		assertEquals(0, board().findByType(FreeGiftDialog.class).size);
		press(gift, 1);
	}

	@Test
	public void anAdButtonRunsItsRewardOnceThroughTheDesktopAd() {
		final int[] runs = {0, 0};
		PositiveButton b = new PositiveButton("Test", "Go", () -> runs[0]++, () -> runs[1]++);
		Game.getCurrentScreen().addActor(b);
		GameHarness.tap(b);
		GameHarness.frames(10);
		assertArrayEquals(new int[]{1, 0}, runs);
		GameHarness.tap(b); // disabled after the ad
		GameHarness.frames(10);
		assertArrayEquals(new int[]{1, 0}, runs);
		b.remove();
	}

	@Test
	public void theWelcomeMessageShowsOncePerSave() {
		assertEquals("Beta version", welcome);
		new MessageQueue().showNextMessage(); // the queue a restart builds from the save
		GameHarness.frame();
		assertNull(label(Game.getCurrentScreen().getRoot(), "Beta version|0.12.0 update"));
	}
}
