package com.evtaren.workidleclicker;

import com.evtaren.workidleclicker.stat.EventStat;
import com.evtaren.workidleclicker.stat.GemStat;
import com.evtaren.workidleclicker.stat.IntegerStat;
import com.evtaren.workidleclicker.stat.MoneyStat;
import com.evtaren.workidleclicker.stat.PrePrestigeStat;

/**
 * Static view of the currencies the pickups pay into (GoalHolder in GameState.mainMenuScreen).
 */
public class Stats {

    public static MoneyStat getCoins() {
        return GameState.mainMenuScreen.getProgressGoals();
    }

    /**
     * Meta tokens are the gems.
     */
    public static GemStat getMeta() {
        return GameState.mainMenuScreen.getGoals();
    }

    public static PrePrestigeStat getFans() {
        return GameState.mainMenuScreen.getTimedGoals();
    }

    /**
     * Event item pickups pay into the event currency.
     */
    public static EventStat getTextures() {
        return GameState.mainMenuScreen.getCountGoals();
    }

    public static IntegerStat getUnlockLevel() {
        return GameState.gameScreen.getMaxLevelBeatenCounter();
    }
}
