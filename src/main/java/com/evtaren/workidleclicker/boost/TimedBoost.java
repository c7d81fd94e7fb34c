/*
 * Boost with a fixed duration whose effect getters default to neutral values: the multipliers
 * return 1 and the task reduction returns 0. A subclass therefore overrides only the effect it
 * changes, and it must supply onEnd.
 */
package com.evtaren.workidleclicker.boost;

public abstract class TimedBoost extends Boost {

	private float duration;
	
	public TimedBoost(String name, float duration) {
		super(name);
		this.duration = duration;
	}

	public float getProcessorBoost() {
		return 1;
	}

	public float getCashBoost() {
		return 1;
	}

	public float getPriceMultiplier() {
		return 1;
	}

	public int getTaskReduction() {
		return 0;
	}

	public float getDuration() {
		return duration;
	}

	public float getFingerBoost() {
		return 1;
	}

	public abstract void onEnd();
	
}
