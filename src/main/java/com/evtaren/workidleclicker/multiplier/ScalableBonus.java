/*
 * Marker subtype of Multiplier with no added methods; FixedBonus implements it.
 */
package com.evtaren.workidleclicker.multiplier;

public interface ScalableBonus extends Multiplier {

}
