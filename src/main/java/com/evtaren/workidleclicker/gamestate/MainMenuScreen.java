package com.evtaren.workidleclicker.gamestate;

import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.stat.EventStat;
import com.evtaren.workidleclicker.stat.GemStat;
import com.evtaren.workidleclicker.stat.PrePrestigeStat;
import com.evtaren.workidleclicker.stat.PrestigeStat;

/**
 * Static view of the currencies shown in the side panel (GoalHolder in GameState.goalHolder).
 */
public class MainMenuScreen {

    /**
     * Fans are the timed goals, fame the float goals and gems the plain goals; each getter reads
     * GameState.goalHolder when called.
     */
    public static PrePrestigeStat getFans() {
        return GameState.goalHolder.getTimedGoals();
    }

    public static PrestigeStat getFame() {
        return GameState.goalHolder.getFloatGoals();
    }

    /**
     * Nuts are the event currency.
     */
    public static EventStat getNuts() {
        return GameState.goalHolder.getCountGoals();
    }

    public static GemStat getGems() {
        return GameState.goalHolder.getGoals();
    }
}
