package com.evtaren.workidleclicker;

import com.evtaren.workidleclicker.stat.MoneyStat;
import com.evtaren.workidleclicker.stat.PrePrestigeStat;
import com.evtaren.workidleclicker.stat.PrestigeStat;

/**
 * Static view of the run currencies (GoalHolder in GameState.goalHolder): coins, the fans
 * earned during a run (the prestige bonus) and the fame they turn into.
 */
public class Currencies {

    public static MoneyStat getPrimary() {
        return GameState.goalHolder.getProgressGoals();
    }

    /**
     * The same PrePrestigeStat that Stats.getFans and Wallet.getFans return.
     */
    public static PrePrestigeStat getBonus() {
        return GameState.goalHolder.getTimedGoals();
    }

    /**
     * The same PrestigeStat that Wallet.getFame returns.
     */
    public static PrestigeStat getPrestige() {
        return GameState.goalHolder.getFloatGoals();
    }
}
