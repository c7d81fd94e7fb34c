/*
 * Scalable bonus that holds a constant additive bonus and always reports a neutral multiplier of
 * 1.
 */
package com.evtaren.workidleclicker.multiplier;

public class FixedBonus implements ScalableBonus {

	private float bonus = 0;
	
	public FixedBonus(float bonus) {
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
