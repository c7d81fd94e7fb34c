package com.evtaren.workidleclicker;

import com.evtaren.workidleclicker.stat.EventStat;
import com.evtaren.workidleclicker.stat.GemStat;
import com.evtaren.workidleclicker.stat.IntegerStat;
import com.evtaren.workidleclicker.stat.MoneyStat;
import com.evtaren.workidleclicker.stat.PrePrestigeStat;

/**
 * Static view of the currencies the pickups pay into (GoalHolder in GameState.goalHolder).
 */
public class Stats {

    /**
     * The same MoneyStat as Wallet.getMoney and Currencies.getPrimary.
     */
    public static MoneyStat getCoins() {
        return GameState.goalHolder.getProgressGoals();
    }

    /**
     * Meta tokens are the gems.
     */
    public static GemStat getMeta() {
        return GameState.goalHolder.getGoals();
    }

    /**
     * The same PrePrestigeStat as Wallet.getFans and Currencies.getBonus.
     */
    public static PrePrestigeStat getFans() {
        return GameState.goalHolder.getTimedGoals();
    }

    /**
     * Event item pickups pay into the event currency.
     */
    public static EventStat getTextures() {
        return GameState.goalHolder.getCountGoals();
    }

    /**
     * Comes from GameStats, not GoalHolder: the highest level beaten.
     */
    public static IntegerStat getUnlockLevel() {
        return GameState.gameStats.getMaxLevelBeatenCounter();
    }
}
