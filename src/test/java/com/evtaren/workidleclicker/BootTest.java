package com.evtaren.workidleclicker;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evtaren.workidleclicker.screen2.GameApp;

import org.junit.Test;

public class BootTest {
	@Test
	public void bootsThroughLoadingScreenIntoGameScreen() {
		WorkIdleGame game = GameHarness.boot();
		assertTrue(game.getScreen() instanceof GameApp);
		assertNotNull(GameState.saveManager);
		assertNotNull(GameState.mainMenuScreen);
		assertNotNull(GameState.gameScreen);
	}
}
