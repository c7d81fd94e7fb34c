/*
 * Contract that pairs an additive bonus with a multiplicative factor; neutral values are 0 and 1.
 */
package com.evtaren.workidleclicker.multiplier;

public interface Multiplier {

	public float getBonus();
	public float getMultiplier();
	
}
