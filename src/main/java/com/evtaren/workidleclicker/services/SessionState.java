package com.evtaren.workidleclicker.services;

import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.GameState;

/**
 * The running session as the event code sees it: the player's difficulty, the event points the
 * player holds, saving, and gem grants.
 */
public class SessionState {

	private static final SessionState session = new SessionState();

	public static SessionState getSession() {
		return session;
	}

	public static SessionState getRewards() {
		return session;
	}

	public SessionState getPlayer() {
		return this;
	}

	/**
	 * The highest career level reached; events spawn more often the further their own difficulty
	 * is above it.
	 */
	public Integer getDifficulty() {
		return Game.getProgress().getMaxLevel();
	}

	/**
	 * Event points held by the player; half of them are paid out as gems when an event ends.
	 */
	public double getGems() {
		return GameState.mainMenuScreen.getCountGoals().getValue().doubleValue();
	}

	/**
	 * True when the player holds no event points, so an ending event has nothing to pay out.
	 */
	public boolean isAdFree() {
		return getGems() <= 0;
	}

	public void save() {
		Game.save(true);
	}

	public void grantGems(Integer amount, boolean refresh, String whereFrom, String itemName) {
		GameState.mainMenuScreen.getGoals().increaseAndLog(amount, refresh, whereFrom, itemName);
	}
}
