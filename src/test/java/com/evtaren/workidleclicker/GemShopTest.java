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
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.ui.SaleButton;
import com.evtaren.workidleclicker.ui.menu.pages.boosts.ActiveSkillPage;
import com.evtaren.workidleclicker.ui.menu.pages.boosts.SkillButton;
import com.evtaren.workidleclicker.ui.menu.pages.research.GemUpgradeView;
import com.evtaren.workidleclicker.ui.menu.pages.research.GemUpgradesPage;
import com.evtaren.workidleclicker.ui.minion.MinionsPage;
import org.junit.Test;

/** Gem research, refunds, inspiration skills and timed boosts. */
public class GemShopTest {
	static int gems() {
		return GameState.getMeta().getValue();
	}

	@Test
	public void researchBoughtWithGemsLevelsUpAndAppliesItsEffect() {
		unlockGemPages();
		GameState.getMeta().increase(1000, true);
		GemUpgradesPage page = open(GemUpgradesPage.class);
		GemUpgradeView view = null;
		for (GemUpgradeView v : all(page, GemUpgradeView.class, new Array<>())) if (v.getTitle().equals("gemsCpu1")) view = v;
		Upgrade quartz = null;
		for (Upgrade u : Game.getUpgrades().getUpgrades()) if (u.getKey().equals("gemsCpu1")) quartz = u;
		int level = quartz.getLevel(), before = gems(), price = view.getValue();
		float effect = Game.getUpgrades().getEffect(UpgradeEffect.CPU_WORK_MUL);
		click(view);
		assertTrue(price > 0);
		assertEquals(before - price, gems());
		assertEquals(level + 1, quartz.getLevel());
		assertEquals(effect + 0.1f, Game.getUpgrades().getEffect(UpgradeEffect.CPU_WORK_MUL), 1e-4);
	}

	@Test
	public void retiredResearchIsRefundedOnceAtStartWithAMessage() {
		notepad();
		Game.getSaveData().putInteger("gemsOutsourcing1Level", 2); // bought before the update
		int before = gems();
		Game.getInstance().init(); // the game's start
		GameHarness.frames(3);
		int returned = Game.getUpgrades().getReturnedGems();
		assertTrue(returned > 0);
		assertEquals(before + returned, gems());
		assertEquals(0, Game.getSaveData().getInteger("gemsOutsourcing1Level", -1));
		Window dialog = GameHarness.find(Game.getNotepad().getStage().getRoot(), Window.class);
		assertEquals("Gems returned", dialog.getTitleLabel().getText().toString());
		Game.getInstance().init();
		GameHarness.frames(3);
		assertEquals("second start pays nothing", 0, Game.getUpgrades().getReturnedGems());
		assertEquals(before + returned, gems());
	}

	@Test
	public void skillPaidWithInspirationRunsAndInspirationRefills() {
		unlockGemPages();
		ActiveSkillPage page = open(ActiveSkillPage.class);
		SkillButton autotap = all(page, SkillButton.class, new Array<>()).first();
		Game.getInspiration().refillMana();
		double mana = Game.getInspiration().getMana().doubleValue();
		double work = Profile.getProcessedWork().getValue().doubleValue();
		click(autotap);
		double spent = Game.getInspiration().getMana().doubleValue();
		assertEquals(mana - 200, spent, 1);
		assertTrue(Game.getSkillManager().getSkills().first().isActive());
		GameHarness.frames(3);
		assertTrue("autotap works the keyboard", Profile.getProcessedWork().getValue().doubleValue() > work);
		long end = System.currentTimeMillis() + 3000;
		while (Game.getInspiration().getMana().doubleValue() <= spent && System.currentTimeMillis() < end) GameHarness.frame();
		assertTrue("inspiration refills", Game.getInspiration().getMana().doubleValue() > spent);
	}

	@Test
	public void boostMultipliesWhileActiveAndSaleHalvesPrices() {
		SaleButton buy = open(MinionsPage.class).getMinionRows().first().getUpgradeButton();
		BoostManager boosts = Game.getBoostManager();
		double rate = Game.getProcessors().getProcessors().first().getRate(true).doubleValue();
		double price = buy.getValue().doubleValue();
		double half = Math.rint(Game.getMinions().getAll().first().getNextCostFor(1).doubleValue() * 0.5);
		boosts.startBoost(new OverclockBoost(2f));
		GameHarness.frame();
		assertEquals(rate * 2, Game.getProcessors().getProcessors().first().getRate(true).doubleValue(), 1e-6);
		assertEquals(price, buy.getValue().doubleValue(), 1e-6);
		assertFalse("no sale sticker", GameHarness.find(buy, Container.class).isVisible());

		boosts.startBoost(new PriceSaleBoost(0.5f)); // ends the overclock
		GameHarness.frame();
		assertEquals(rate, Game.getProcessors().getProcessors().first().getRate(true).doubleValue(), 1e-6);
		assertEquals(half, buy.getValue().doubleValue(), 1e-6);
		assertTrue("sale sticker", GameHarness.find(buy, Container.class).isVisible());
		buy(buy);
		boosts.clearIfActive();
		assertFalse(boosts.isActive());
	}
}
