/*
 * Gives static access to the five currency stats kept in GameState.goalHolder, reading that field
 * on every call.
 */
package com.evtaren.workidleclicker.core;

import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.stat.EventStat;
import com.evtaren.workidleclicker.stat.GemStat;
import com.evtaren.workidleclicker.stat.MoneyStat;
import com.evtaren.workidleclicker.stat.PrePrestigeStat;
import com.evtaren.workidleclicker.stat.PrestigeStat;

/**
 * Static view of the player's currencies (GoalHolder in GameState.goalHolder).
 */
public class Wallet {

    /**
     * Returns the same MoneyStat as Stats.getCoins and Currencies.getPrimary.
     */
    public static MoneyStat getMoney() {
        return GameState.goalHolder.getProgressGoals();
    }

    public static GemStat getGems() {
        return GameState.goalHolder.getGoals();
    }

    public static EventStat getEventPoints() {
        return GameState.goalHolder.getCountGoals();
    }

    /**
     * Fans are earned during a run, and fame is the separate PrestigeStat returned by getFame.
     */
    public static PrePrestigeStat getFans() {
        return GameState.goalHolder.getTimedGoals();
    }

    public static PrestigeStat getFame() {
        return GameState.goalHolder.getFloatGoals();
    }
}
