/*
 * Marker subtype of Multiplier with no added methods; FixedTimedBonus implements it.
 */
package com.evtaren.workidleclicker.multiplier;

public interface TimedBonus extends Multiplier {

}
