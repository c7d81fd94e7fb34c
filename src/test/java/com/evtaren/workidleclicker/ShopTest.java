package com.evtaren.workidleclicker;

import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.levels.Upgrade;
import com.evtaren.workidleclicker.menu.pages.MenuPage;
import com.evtaren.workidleclicker.menu.pages.MultiplierButton;
import com.evtaren.workidleclicker.menu.pages.Notepad;
import com.evtaren.workidleclicker.menu.pages.ShortButton;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.ui.SaleButton;
import com.evtaren.workidleclicker.ui.SourceSaleButton;
import com.evtaren.workidleclicker.ui.menu.pages.unlocks.EvolutionCard;
import com.evtaren.workidleclicker.ui.menu.pages.unlocks.UnlocksPage;
import com.evtaren.workidleclicker.ui.minion.MinionsPage;
import com.evtaren.workidleclicker.ui.prestige.PrestigePage;
import com.evtaren.workidleclicker.ui.processor.ProcessorsPage;
import org.junit.Test;

/** Coin purchases on the Notepad pages: fingers, processors, CPU storage limit, unlocks. */
public class ShopTest {
	/**
	 * Boots, closes the start dialogs as a player would, plays on to level 4 (all coin tabs), fills
	 * wallet and CPU storage and waits out a task's loading screen.
	 */
	static Notepad notepad() {
		GameHarness.boot();
		Notepad np = Game.getNotepad();
		// At most ten start windows are closed, one per pass, tapping each window's first button.
		// The bound keeps a window that never closes from hanging the boot.
		for (int i = 0; i < 10; i++) {
			Window w = GameHarness.find(np.getStage().getRoot(), Window.class);
			if (w == null) break;
			GameHarness.tap(GameHarness.find(w, Button.class));
			GameHarness.seconds(1);
		}
		while (Game.getProgress().getLevel() < 4) Game.getProgress().completeSublevel(false);
		// The top-up happens only when the balance is below 1e8. Repeated calls therefore don't
		// keep adding 1e9.
		if (money() < 1e8) GameState.getMoney().increase(new Amount(1e9), true);
		GameState.getResources().addAmount(GameState.getResources().getLimit()); // full CPU storage
		// Waits up to 2000 frames, about 33 s at the default 1/60 s step, for a finished task to
		// hand over to the next one.
		for (int i = 0; i < 2000 && Game.getTask().isComplete(); i++) GameHarness.frame(); // next task
		GameHarness.frames(2);
		return np;
	}

	/** A player's click on an enabled button: the change event its ClickListener fires. */
	static void click(Button b) {
		assertFalse(b + " disabled", b.isDisabled());
		// toggle() fires the ChangeEvent a click would, without a hit test, so art lying over the
		// button doesn't block it. The disabled check keeps this to what a player could actually
		// press.
		b.toggle();
		GameHarness.frame();
	}

	/** Opens a page with its bookmark, as the player does. */
	static <T extends MenuPage> T open(Class<T> page) {
		Notepad np = notepad();
		if (np.isOpen()) {
			click(np.getExitButton());
			GameHarness.seconds(1);
		}
		T p = np.getPage(page);
		// Up to three tries are made, because a tutorial step may close the page again right after
		// it opens.
		for (int i = 0; i < 3 && !np.isCurrentPage(p); i++) { // a tutorial step may close it again
			click(np.findTab(page).tabButton);
			if (!np.isCurrentPage(p)) np.openPage(p); // the header tab of a two-page bookmark
			GameHarness.seconds(0.5f);
		}
		assertTrue(np.isCurrentPage(p));
		return p;
	}


	/** Clicks a SaleButton and checks its shown price was taken (whole coins; income may land too). */
	static void buy(SaleButton b) {
		double spent = GameState.gameStats.getMoneySpentStat().getValue().doubleValue();
		// The price is read before the click, since the button may show the next price afterwards.
		double price = b.getValue().doubleValue();
		click(b);
		assertTrue(price > 0);
		// Money spent must grow by the whole-coin price. For a price of 1234.6, the expected spend
		// is 1234, give or take 1.23 (0.1% of the price).
		assertEquals(Math.floor(price), GameState.gameStats.getMoneySpentStat().getValue().doubleValue() - spent, 1e-3 * price);
	}

	static double money() {
		return GameState.getMoney().getValue().doubleValue();
	}

	/** Buys an unlock card on the Upgrades page (if not bought yet). */
	static void buyUnlock(String key) {
		notepad();
		com.evtaren.workidleclicker.upgrade.Upgrade u = Game.getUnlocks().getSkill(key);
		// An already bought unlock returns early, so buyUnlock can be called repeatedly across
		// tests.
		if (u.isBought()) return;
		UnlocksPage page = open(UnlocksPage.class);
		for (EvolutionCard card : GameHarness.all(page, EvolutionCard.class, new Array<>()))
			if (card.getEvolution() == u) {
				buy(card.getButton());
				assertTrue(u.isBought());
				return;
			}
		throw new AssertionError("no card " + key);
	}

	/** The unlock cards a player buys to reach the gem bookmark's pages. */
	static void unlockGemPages() {
		for (String key : new String[]{"goalPageUnlock", "pathPageUnlock", "activeBoostsPageUnlock", "GemUpgradesPageUnlock"})
			buyUnlock(key);
	}

	@Test
	public void aPageOpenedAgainIsBackInPlace() { // as the header's titles switch pages
		MinionsPage fingers = open(MinionsPage.class);
		Notepad np = Game.getNotepad();
		np.openPage(np.getPage(ProcessorsPage.class));
		GameHarness.seconds(0.5f);
		np.openPage(fingers);
		GameHarness.seconds(0.5f);
		assertEquals(0, fingers.getX(), 0);
	}

	@Test
	public void fingerBoughtOnMinionsPageLevelsUpAndWorksByItself() {
		MinionsPage page = open(MinionsPage.class);
		Upgrade finger = Game.getMinions().getAll().get(0), robot = Game.getMinions().getAll().get(1);
		int level = finger.getLevel();
		buy(page.getMinionRows().first().getUpgradeButton());
		assertEquals(level + 1, finger.getLevel());
		level = robot.getLevel();
		double work = Profile.getProcessedWork().getValue().doubleValue();
		buy(page.getMinionRows().get(1).getUpgradeButton());
		assertEquals(level + 1, robot.getLevel());
		GameHarness.frames(2);
		assertTrue("a bought finger taps the keyboard", Profile.getProcessedWork().getValue().doubleValue() > work);
	}

	@Test
	public void multiplierButtonBuysTenLevelsAtOnce() {
		MinionsPage page = open(MinionsPage.class);
		Upgrade finger = Game.getMinions().getAll().first();
		int level = finger.getLevel();
		MultiplierButton x = notepad().getMultiplierButton();
		// The touch is fired straight at the button, so no hit test runs against the art lying
		// over it.
		InputEvent touch = new InputEvent(); // its art lies under the binding's spiral here
		touch.setType(InputEvent.Type.touchDown);
		touch.setStage(x.getStage());
		x.fire(touch);
		GameHarness.frame();
		assertEquals(MultiplierButton.Multiplier.TEN, x.getMultiplier());
		buy(page.getMinionRows().first().getUpgradeButton());
		assertEquals(level + 10, finger.getLevel());
		// The multiplier is put back to ONE so that later tests buy single levels.
		x.setMultiplier(MultiplierButton.Multiplier.ONE);
	}

	@Test
	public void lastProcessorLeavesSlotSoldOut() {
		SaleButton buy = open(ProcessorsPage.class).getSlots().get(3).getBuyButton();
		Amount money = GameState.getMoney().getValue(), spent = GameState.gameStats.getMoneySpentStat().getValue();
		// 1e30 coins let the loop buy every processor for slot 3 until nothing comes next.
		GameState.getMoney().increase(new Amount(1e30), true);
		while (Game.getProcessors().getNextFor(3) != null) buy(buy);
		assertSame(Game.getProcessors().getCatalog().peek(), Game.getProcessors().getInstalled(3));
		assertEquals("Sold Out", buy.getLabel().getText().toString());
		double before = money();
		// A sold-out slot refuses the purchase and leaves the balance unchanged.
		assertFalse(buy.buyCurrent());
		assertEquals(before, money(), 0);
		// The balance and the spent stat are restored so the 1e30 doesn't distort later tests.
		GameState.getMoney().setValue(money, true); // keeps later prices visible in the balance
		GameState.gameStats.getMoneySpentStat().setValue(spent, true);
	}

	@Test
	public void processorBoughtForSlotFillsCpuStorage() {
		ProcessorsPage page = open(ProcessorsPage.class);
		Object next = Game.getProcessors().getNextFor(0);
		buy(page.getSlots().get(0).getBuyButton());
		assertSame(next, Game.getProcessors().getInstalled(0));
		assertTrue(Game.getProcessors().getTotalRate(true).doubleValue() > 0);
		// notepad() filled the CPU storage, so a tap is needed to spend some. Otherwise a refill
		// could not be seen.
		Game.getMinions().tap(true); // a keyboard tap spends stored CPU
		double stored = GameState.getResources().getValue().doubleValue();
		GameHarness.seconds(0.5f);
		assertTrue("storage refills", GameState.getResources().getValue().doubleValue() > stored);
	}

	@Test
	public void limitUpgradeRaisesCpuStorageCapacity() {
		ProcessorsPage page = open(ProcessorsPage.class);
		SourceSaleButton limit = GameHarness.find(page.getPanel(), SourceSaleButton.class);
		int level = Game.getProcessors().getStorageUpgrade().getLevel();
		double cap = GameState.getResources().getLimit().doubleValue();
		buy(limit);
		assertEquals(level + 1, Game.getProcessors().getStorageUpgrade().getLevel());
		assertTrue(GameState.getResources().getLimit().doubleValue() > cap);
	}

	@Test
	public void unlockCardOpensItsPageAndBuyAllRebuysAfterReset() {
		unlockGemPages();
		assertTrue(notepad().getPage(PrestigePage.class).locked);
		buyUnlock("PrestigePageUnlock");
		assertFalse("hook unlocked the Prestige page", notepad().getPage(PrestigePage.class).locked);

		// after a reset (as prestige does) "Buy all" buys the previously bought cards again; it
		// shows with two cards to buy, here at level 10 (spinner card)
		while (Game.getProgress().getLevel() < 10) Game.getProgress().completeSublevel(false);
		Game.getUnlocks().refreshSkills();
		GameHarness.frames(2);
		UnlocksPage page = open(UnlocksPage.class);
		// The first ShortButton on the Unlocks page is taken to be "Buy all".
		Button buyAll = GameHarness.all(page, ShortButton.class, new Array<>()).first();
		double before = money();
		click(buyAll);
		GameHarness.seconds(1);
		assertTrue(Game.getUnlocks().isUnlocked("goalPageUnlock"));
		assertTrue(money() < before);
	}
}
