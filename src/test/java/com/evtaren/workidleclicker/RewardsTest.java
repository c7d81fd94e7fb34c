package com.evtaren.workidleclicker;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.core.Wallet;
import com.evtaren.workidleclicker.popups.FreeGiftDialog;
import com.evtaren.workidleclicker.popups.MessageDialog;
import com.evtaren.workidleclicker.screen.StickerTray;
import com.evtaren.workidleclicker.widgets.StickyNote;

import org.junit.BeforeClass;
import org.junit.Test;

public class RewardsTest {
	static MessageDialog welcome;

	@BeforeClass
	public static void boot() {
		GameHarness.boot();
		welcome = GameHarness.find(Game.getCurrentScreen().getRoot(), MessageDialog.class);
		System.out.println("welcome " + welcome + " " + (welcome == null ? "" : welcome.getTitleLabel().getText()));
		for (int i = 0; i < 10; i++) {
			Window w = GameHarness.find(Game.getCurrentScreen().getRoot(), Window.class);
			if (w == null) break;
			System.out.println("closing " + w);
			GameHarness.tap(GameHarness.find(w, Button.class));
			GameHarness.seconds(1);
		}
		while (Game.getProgress().getLevel() < 4) Game.getProgress().completeSublevel(false);
		GameHarness.seconds(1);
	}

	static void dump(Group g, String ind) {
		for (Actor a : g.getChildren()) {
			System.out.println(ind + a.getClass().getSimpleName() + (a instanceof Label ? " '" + ((Label) a).getText() + "'" : "") + " vis=" + a.isVisible());
			if (a instanceof Group) dump((Group) a, ind + "  ");
		}
	}

	@Test
	public void freeGift() {
		StickerTray board = Game.getCurrentScreen().getBoard();
		System.out.println("board visible " + board.isVisible() + " stage " + board.getStage());
		int gems = Wallet.getGems().getValue();
		double money = Wallet.getMoney().getValue().getValue();
		Game.getDailyGifts().showFreeGift();
		GameHarness.seconds(1);
		Array<StickyNote> notes = board.findByType(FreeGiftDialog.class);
		System.out.println("notes " + notes.size);
		GameHarness.tap(notes.first());
		GameHarness.seconds(1);
		FreeGiftDialog d = GameHarness.find(Game.getCurrentScreen().getRoot(), FreeGiftDialog.class);
		System.out.println("dialog " + d + " notes " + board.findByType(FreeGiftDialog.class).size);
		dump(d, "");
		for (int i = 0; i < 12; i++) {
			GameHarness.seconds(1);
			System.out.println("gems " + Wallet.getGems().getValue() + " money " + Wallet.getMoney().getValue().getValue());
		}
	}
}
