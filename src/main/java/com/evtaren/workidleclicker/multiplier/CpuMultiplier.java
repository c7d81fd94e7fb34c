/*
 * Marker subtype of Multiplier for processor effects; it adds no methods.
 */
package com.evtaren.workidleclicker.multiplier;

public interface CpuMultiplier extends Multiplier {
	
}
