package com.evtaren.workidleclicker.core;

import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.stat.BigStat;

/**
 * Static view of the work records kept in GameStats (GameState.gameStats).
 */
public class Records {

    /**
     * Work done by taps of the player's own finger.
     */
    public static BigStat fingerRecord() {
        // The same counter as Profile.manualWorkDone.
        return GameState.gameStats.getManualWorkDoneCounter();
    }

    /**
     * Workhours per second of the minions.
     */
    public static BigStat minionRecord() {
        // The same stat as Profile.workhoursPerSecond and getIncomeRate.
        return GameState.gameStats.getWhsStat();
    }
}
