package com.evtaren.workidleclicker.core;

import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.gameplay2.IncomeTracker;
import com.evtaren.workidleclicker.layout.MainScreen;

/**
 * The Game hub under the name the finger code uses.
 */
public class SpaceMouse extends Game {

	/**
	 * Returns the same hub as getInstance().
	 */
	public static Game istance() {
		return getInstance();
	}

	/**
	 * These delegate to the inherited Game accessors without adding anything.
	 */
	public static IncomeTracker getIncomeTracker() {
		return getIncome();
	}

	public static MainScreen getScreenState() {
		return getMainScreen();
	}
}
