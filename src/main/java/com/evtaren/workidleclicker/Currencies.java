package com.evtaren.workidleclicker;

import com.evtaren.workidleclicker.stat.MoneyStat;
import com.evtaren.workidleclicker.stat.PrePrestigeStat;
import com.evtaren.workidleclicker.stat.PrestigeStat;

/**
 * Static view of the run currencies (GoalHolder in GameState.mainMenuScreen): coins, the fans
 * earned during a run (the prestige bonus) and the fame they turn into.
 */
public class Currencies {

    public static MoneyStat getPrimary() {
        return GameState.mainMenuScreen.getProgressGoals();
    }

    public static PrePrestigeStat getBonus() {
        return GameState.mainMenuScreen.getTimedGoals();
    }

    public static PrestigeStat getPrestige() {
        return GameState.mainMenuScreen.getFloatGoals();
    }
}
