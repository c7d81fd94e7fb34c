/*
 * Tests gem research, refunds of retired research, inspiration-paid skills and timed boosts on the
 * shared running game. Each test opens a notepad page through the ShopTest helpers and finds
 * widgets by walking the actor tree. It clicks them and compares gems, levels and effects before
 * and after. restart calls Game init again, so saved values are read back the way the game's own
 * start reads them. This is how the refund test shows that the refund is paid once.
 */
package com.evtaren.workidleclicker;

import static com.evtaren.workidleclicker.ShopTest.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.boost.OverclockBoost;
import com.evtaren.workidleclicker.boost.PriceSaleBoost;
import com.evtaren.workidleclicker.gameplay.upgrades.Upgrade;
import com.evtaren.workidleclicker.gameplay2.BoostManager;
import com.evtaren.workidleclicker.gameplay2.UpgradeManager.UpgradeEffect;
import com.evtaren.workidleclicker.ui.SaleButton;
import com.evtaren.workidleclicker.ui.menu.pages.boosts.ActiveSkillPage;
import com.evtaren.workidleclicker.ui.menu.pages.boosts.SkillButton;
import com.evtaren.workidleclicker.ui.menu.pages.research.GemUpgradeView;
import com.evtaren.workidleclicker.ui.menu.pages.research.GemUpgradesPage;
import com.evtaren.workidleclicker.ui.minion.MinionsPage;
import org.junit.Test;

/** Gem research, refunds, inspiration skills and timed boosts. */
public class GemShopTest {
	/**
	 * The gem balance that these tests compare before and after a purchase.
	 */
	static int gems() {
		return GameState.getMeta().getValue();
	}

	/**
	 * Matches the view whose title equals the research key, and returns null when none does.
	 */
	static GemUpgradeView view(GemUpgradesPage page, String key) {
		for (GemUpgradeView v : GameHarness.all(page, GemUpgradeView.class, new Array<>())) if (v.getTitle().equals(key)) return v;
		return null;
	}

	static Upgrade research(String key) {
		for (Upgrade u : Game.getUpgrades().getUpgrades()) if (u.getKey().equals(key)) return u;
		return null;
	}

	@Test
	public void researchBoughtWithGemsLevelsUpAndAppliesItsEffect() {
		unlockGemPages();
		GameState.getMeta().increase(1000, true);
		GemUpgradesPage page = open(GemUpgradesPage.class);
		// Finger Gym is free while no research was bought
		GemUpgradeView gym = view(page, "gemsTotalWhToTapWh1");
		// A free first research must leave the gem count as it was, raise the level by one and
		// then show a price above 0.
		int before = gems(), level = research("gemsTotalWhToTapWh1").getLevel();
		assertEquals(0, (int) gym.getValue());
		click(gym);
		assertEquals(before, gems());
		assertEquals(level + 1, research("gemsTotalWhToTapWh1").getLevel());
		assertTrue(gym.getValue() > 0);

		GemUpgradeView quartz = view(page, "gemsCpu1");
		level = research("gemsCpu1").getLevel();
		before = gems();
		// The price is read from the view before the click, because buying changes it.
		int price = quartz.getValue();
		float effect = Game.getUpgrades().getEffect(UpgradeEffect.CPU_WORK_MUL);
		click(quartz);
		assertEquals(before - price, gems());
		assertEquals(level + 1, research("gemsCpu1").getLevel());
		// One level of gemsCpu1 adds 0.1 to the CPU work multiplier, within 1e-4.
		assertEquals(effect + 0.1f, Game.getUpgrades().getEffect(UpgradeEffect.CPU_WORK_MUL), 1e-4);

		// too few gems: the button is disabled and a purchase is refused
		int left = quartz.getValue() - 1;
		GameState.getMeta().setValue(left, true);
		// One frame lets the view notice the new balance and disable itself.
		GameHarness.frame();
		assertTrue(quartz.isDisabled());
		// A refused purchase returns false and leaves both the level and the gems untouched.
		assertFalse(quartz.buyCurrent());
		assertEquals(level + 1, research("gemsCpu1").getLevel());
		assertEquals(left, gems());
	}

	/** The game's start, as WorkIdleGame runs it: a new world, sized to the screen. */
	static void restart() {
		// Builds a new world, sizes it to the 450 × 800 window and steps three frames so that
		// start-up work runs.
		Game.getInstance().init();
		GameHarness.game.resize(450, 800);
		GameHarness.frames(3);
	}

	@Test
	public void retiredResearchIsRefundedOnceAtStartWithAMessage() {
		notepad();
		// A saved level of 2 for retired research is the input that the refund at start acts on.
		Game.getSaveData().putInteger("gemsOutsourcing1Level", 2); // bought before the update
		int before = gems();
		restart();
		// The refund must be above 0 and credited to the gems in full. The saved level is set to
		// 0, which is why the second restart pays nothing.
		int returned = Game.getUpgrades().getReturnedGems();
		assertTrue(returned > 0);
		assertEquals(before + returned, gems());
		assertEquals(0, Game.getSaveData().getInteger("gemsOutsourcing1Level", -1));
		// The refund message is the first Window under the notepad stage's root, with the title
		// "Gems returned".
		Window dialog = GameHarness.find(Game.getNotepad().getStage().getRoot(), Window.class);
		assertEquals("Gems returned", dialog.getTitleLabel().getText().toString());
		restart();
		assertEquals("second start pays nothing", 0, Game.getUpgrades().getReturnedGems());
		assertEquals(before + returned, gems());
	}

	@Test
	public void skillPaidWithInspirationRunsAndInspirationRefills() {
		unlockGemPages();
		ActiveSkillPage page = open(ActiveSkillPage.class);
		// The first SkillButton on the page is the one clicked as autotap.
		SkillButton autotap = GameHarness.all(page, SkillButton.class, new Array<>()).first();
		Game.getInspiration().refillMana();
		double mana = Game.getInspiration().getMana().doubleValue();
		double work = Profile.getProcessedWork().getValue().doubleValue();
		click(autotap);
		double spent = Game.getInspiration().getMana().doubleValue();
		// The skill costs 200 inspiration, compared within 1.
		assertEquals(mana - 200, spent, 1);
		assertTrue(Game.getSkillManager().getSkills().first().isActive());
		GameHarness.frames(3);
		assertTrue("autotap works the keyboard", Profile.getProcessedWork().getValue().doubleValue() > work);
		// Steps frames for at most three seconds of real time, until inspiration rises above what
		// was left after paying.
		long end = System.currentTimeMillis() + 3000;
		while (Game.getInspiration().getMana().doubleValue() <= spent && System.currentTimeMillis() < end) GameHarness.frame();
		assertTrue("inspiration refills", Game.getInspiration().getMana().doubleValue() > spent);
		Game.getSkillManager().updateAll(); // ends the skill for the other tests
	}

	@Test
	public void inspirationUnlocksAddTheirAmountsToCapacityAndRegeneration() {
		unlockGemPages();
		double max = Game.getInspiration().getMaxMana().doubleValue(), rate = Game.getInspiration().getRefillRate().doubleValue();
		buyUnlock("manaMax1");
		buyUnlock("manaRef1");
		// manaMax1 adds 150 to the capacity, and manaRef1 adds 0.5 to the refill rate.
		assertEquals(max + 150, Game.getInspiration().getMaxMana().doubleValue(), 1e-6);
		assertEquals(rate + 0.5, Game.getInspiration().getRefillRate().doubleValue(), 1e-6);
	}

	@Test
	public void boostMultipliesWhileActiveAndSaleHalvesPrices() {
		SaleButton buy = open(MinionsPage.class).getMinionRows().first().getUpgradeButton();
		BoostManager boosts = Game.getBoostManager();
		double rate = Game.getProcessors().getProcessors().first().getRate(true).doubleValue();
		double price = buy.getValue().doubleValue();
		// The expected sale price is half the next level's cost, rounded with Math.rint to the
		// nearest whole value, with ties going to even.
		double half = Math.rint(Game.getMinions().getAll().first().getNextCostFor(1).doubleValue() * 0.5);
		// An overclock of 2 doubles the first processor's rate and leaves prices and the sale
		// sticker alone.
		boosts.startBoost(new OverclockBoost(2f));
		GameHarness.frame();
		assertEquals(rate * 2, Game.getProcessors().getProcessors().first().getRate(true).doubleValue(), 1e-6);
		assertEquals(price, buy.getValue().doubleValue(), 1e-6);
		assertFalse("no sale sticker", GameHarness.find(buy, Container.class).isVisible());

		// The sale halves the price and shows the sticker, and the processor rate is back to its
		// value before the boost.
		boosts.startBoost(new PriceSaleBoost(0.5f)); // ends the overclock
		GameHarness.frame();
		assertEquals(rate, Game.getProcessors().getProcessors().first().getRate(true).doubleValue(), 1e-6);
		assertEquals(half, buy.getValue().doubleValue(), 1e-6);
		assertTrue("sale sticker", GameHarness.find(buy, Container.class).isVisible());
		buy(buy);
		// Clears the sale so that later tests see normal prices.
		boosts.clearIfActive();
		assertFalse(boosts.isActive());
	}
}
