package com.evtaren.workidleclicker.effects;

import com.badlogic.gdx.Gdx;
import com.evtaren.workidleclicker.GameState;

/**
 * Runs the task given to load() every INTERVAL seconds of play, once the game hub exists;
 * unload() is its per-frame tick.
 */
public class EffectsLoader {

	private static final float INTERVAL = 30f;
	private static EffectsLoader instance;

	private Runnable task;
	private float elapsed;

	public static EffectsLoader getInstance() {
		if (instance == null) {
			instance = new EffectsLoader();
		}
		return instance;
	}

	/**
	 * Replaces any earlier task and restarts the 30-second count.
	 */
	public void load(Runnable task) {
		this.task = task;
		elapsed = 0;
	}

	public void unload() {
		// Nothing accrues while no task is set or the hub is missing, so that time never counts.
		if (task == null || GameState.hub == null) return;
		elapsed += Gdx.graphics.getDeltaTime();
		if (elapsed >= INTERVAL) {
			// Reset to zero rather than reduced by INTERVAL, so overshoot from a long frame is
			// dropped and the task runs at most once per tick.
			elapsed = 0;
			task.run();
		}
	}
}
