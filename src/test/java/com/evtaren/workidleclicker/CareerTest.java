/*
 * Drives the running game the way a player would. ShopTest helpers buy the page unlocks, open
 * notepad pages and click their buttons, and confirm answers the reset dialog. GameHarness then
 * steps frames so that timed effects play out. The first test takes the next company's interview
 * through to promotion. The second test checks that prestige turns fans into fame and resets
 * progress, and that the skip button does the same for 300 gems.
 */
package com.evtaren.workidleclicker;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.core.Wallet;
import com.evtaren.workidleclicker.gameplay.tools.MediumTool;
import com.evtaren.workidleclicker.gameplay2.TimerSystem;
import com.evtaren.workidleclicker.gameplay2.PrestigePath;
import com.evtaren.workidleclicker.levels.Upgrade;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.popups.ResetConfirmDialog;
import com.evtaren.workidleclicker.ui.career.CareerPage;
import com.evtaren.workidleclicker.ui.career.CareerRow;
import com.evtaren.workidleclicker.ui.career.StartButton;
import com.evtaren.workidleclicker.ui.prestige.PrestigeButton;
import com.evtaren.workidleclicker.ui.prestige.PrestigePage;
import com.evtaren.workidleclicker.ui.prestige.PrestigePanel;
import org.junit.Test;

/** The Career and Prestige pages of the Path bookmark. */
public class CareerTest {
	/** Confirms the open "Interview time?" / "Are you sure?" dialog with "Let's do it!". */
	static void confirm() {
		// Takes the first child of the dialog's button table as the confirming button. A further
		// second of frames lets the dialog finish closing before the caller asserts.
		ResetConfirmDialog d = RewardsTest.shown(ResetConfirmDialog.class);
		GameHarness.tap(d.getButtonTable().getChildren().first());
		GameHarness.seconds(1);
	}

	static CareerRow row(CareerPage page, PrestigePath.PathStage stage) {
		// Searches every CareerRow in the page tree, at any depth. It matches by identity with the
		// stage and throws an AssertionError when none matches, so a missing row fails the test at
		// this point.
		for (CareerRow row : GameHarness.all(page, CareerRow.class, new Array<>()))
			if (row.getEntry() == stage) return row;
		throw new AssertionError("no row");
	}

	static Texture background() {
		// find searches depth first in child order, so this returns the first Image anywhere under
		// the game screen's root.
		Image bg = GameHarness.find(Game.getGameScreen().getRoot(), Image.class); // the first actor built
		return ((TextureRegionDrawable) bg.getDrawable()).getRegion().getTexture();
	}

	@Test
	public void passingTheNextCompanysInterviewPromotesWithItsBackground() {
		ShopTest.buyUnlock("goalPageUnlock");
		ShopTest.buyUnlock("pathPageUnlock");
		Upgrade finger = Game.getMinions().getAll().first();
		while (finger.getCurrentCost(true).doubleValue() < 10) finger.addLevels(5);
		PrestigePath path = Game.getCareerManager();
		PrestigePath.PathStage next = path.getStage(path.getPathLevel() + 1);
		ShopTest.click(GameHarness.find(row(ShopTest.open(CareerPage.class), next), StartButton.class));
		confirm();
		// Passing Start and confirming makes the interview the running task, and its target comes
		// from the stage.
		assertTrue(Game.getTask().getTask() instanceof MediumTool);
		assertEquals(next.getTarget(), Game.getTask().getTarget());
		WorkLoopTest.finishTask();
		assertSame(next, path.getCurrentStage());
		assertSame(GameState.gameAssets.get(next.getBackground(), Texture.class), background());
		CareerPage page = ShopTest.notepad().getPage(CareerPage.class); // Start moves to the next company
		assertNull(GameHarness.find(row(page, next), StartButton.class));
		assertNotNull(GameHarness.find(row(page, path.getStage(path.getPathLevel() + 1)), StartButton.class));
		// 25 seconds at the fixed 1/60 s delta is 1500 frames.
		GameHarness.seconds(25); // the promotion plays, then taps work again
		TimerSystem t = WorkLoopTest.working();
		double done = t.getProgress().doubleValue();
		// A tap on the keyboard must raise the working timer's progress again once the promotion
		// is over.
		GameHarness.tap(Game.getGameScreen().getKeyboard());
		assertTrue(t.getProgress().doubleValue() > done);
	}

	@Test
	public void prestigeTurnsFansIntoFameAndRestartsWhileSkipCosts300Gems() {
		ShopTest.unlockGemPages();
		ShopTest.buyUnlock("PrestigePageUnlock");
		// Puts the career path level at 1 or higher before prestige runs.
		if (Game.getCareerManager().getPathLevel() == 0) Game.getCareerManager().setCurrentLevel(1); // as an interview passed
		double fame = Wallet.getFame().getValue().getValue();
		Wallet.getFans().add(new Amount(50), true);
		ShopTest.click(GameHarness.find(ShopTest.open(PrestigePage.class), PrestigeButton.class));
		// The keyboard's stage position is recorded before the reset, so the check after it can
		// compare against it exactly.
		com.badlogic.gdx.math.Vector2 keyboard = Game.getGameScreen().getKeyboard().localToStageCoordinates(new com.badlogic.gdx.math.Vector2());
		confirm();
		GameHarness.seconds(5);
		assertEquals(keyboard, Game.getGameScreen().getKeyboard().localToStageCoordinates(new com.badlogic.gdx.math.Vector2()));
		assertFalse(Game.getUnlocks().getSkill("goalPageUnlock").isBought()); // to be bought again
		assertTrue(Game.getUnlocks().getSkill("PrestigePageUnlock").isBought()); // kept
		// The 50 fans added above become exactly 50 fame, and the fans go back to zero.
		assertEquals(fame + 50, Wallet.getFame().getValue().getValue(), 0);
		assertTrue(Wallet.getFans().getValue().isZero());
		assertEquals(1, Game.getProgress().getLevel());
		assertEquals(0, Game.getCareerManager().getPathLevel()); // career progress too
		assertEquals(0, GameState.getMoney().getValue().doubleValue(), 0);

		Wallet.getFans().add(new Amount(20), true);
		Wallet.getGems().add(300, true);
		int gems = Wallet.getGems().getValue();
		GameHarness.frame();
		ShopTest.click(GameHarness.find(ShopTest.open(PrestigePage.class), PrestigePanel.SkipButton.class));
		assertEquals(gems - 300, (int) Wallet.getGems().getValue());
		// The 20 fans from the skip bring the fame to 70 over its starting value, and the skip
		// costs exactly 300 gems.
		assertEquals(fame + 70, Wallet.getFame().getValue().getValue(), 0);
	}
}
