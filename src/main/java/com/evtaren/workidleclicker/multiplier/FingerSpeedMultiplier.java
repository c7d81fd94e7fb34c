/*
 * Marker subtype of Multiplier for finger-speed effects; it adds no methods.
 */
package com.evtaren.workidleclicker.multiplier;

public interface FingerSpeedMultiplier extends Multiplier {
	
}
