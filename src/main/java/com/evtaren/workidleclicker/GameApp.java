package com.evtaren.workidleclicker;

/**
 * The save owner under the name the sound code uses: GameApp.getInstance() is the SaveManager.
 */
public class GameApp {

	/**
	 * No separate object: this is the SaveManager singleton itself.
	 */
	public static SaveManager getInstance() {
		return SaveManager.getInstance();
	}
}
