/*
 * Timed bonus that holds a constant additive bonus and always reports a neutral multiplier of 1.
 */
package com.evtaren.workidleclicker.multiplier;

public class FixedTimedBonus implements TimedBonus {

	private float bonus = 0;
	
	public FixedTimedBonus(float bonus) {
		this.bonus = bonus;
	}

	@Override
	public float getBonus() {
		return bonus;
	}

	@Override
	public float getMultiplier() {
		return 1;
	}

}
