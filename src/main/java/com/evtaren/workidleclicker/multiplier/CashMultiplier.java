/*
 * Marker subtype of Multiplier for cash effects; it adds no methods.
 */
package com.evtaren.workidleclicker.multiplier;

public interface CashMultiplier extends Multiplier {

}
