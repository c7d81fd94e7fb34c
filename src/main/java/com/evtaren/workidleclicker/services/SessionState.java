package com.evtaren.workidleclicker.services;

import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.GameState;

/**
 * The running session as the event code sees it: the player's difficulty, gems and ad status,
 * saving, and gem grants.
 */
public class SessionState {

	/**
	 * The one shared instance; getSession, getRewards and getPlayer all return it.
	 */
	private static final SessionState session = new SessionState();

	public static SessionState getSession() {
		return session;
	}

	public static SessionState getRewards() {
		return session;
	}

	/**
	 * Returns itself, so player-style call chains reach the same object.
	 */
	public SessionState getPlayer() {
		return this;
	}

	/**
	 * The player's level (furthest level beaten, as BoneSpawnStrategy uses); events spawn more
	 * often the further their own difficulty is above it.
	 */
	public Integer getDifficulty() {
		return GameState.goalHolder.getLevel().getValue();
	}

	public int getGems() {
		return GameState.goalHolder.getGoals().getValue();
	}

	/**
	 * No purchase in this game removes the ads, so no player is ad-free.
	 */
	public boolean isAdFree() {
		return false;
	}

	public void save() {
		Game.save(true);
	}

	public void grantGems(Integer amount, boolean refresh, String whereFrom, String itemName) {
		GameState.goalHolder.getGoals().increaseAndLog(amount, refresh, whereFrom, itemName);
	}
}
