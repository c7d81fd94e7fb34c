package com.evtaren.workidleclicker.gameplay2;

import com.evtaren.workidleclicker.stat.CpuStat;
import com.evtaren.workidleclicker.stat.EventStat;
import com.evtaren.workidleclicker.stat.GemStat;
import com.evtaren.workidleclicker.stat.MoneyStat;
import com.evtaren.workidleclicker.stat.PrePrestigeStat;
import com.evtaren.workidleclicker.stat.PrestigeStat;

/**
 * Holds one instance of each stat and updates all of them every frame. Several getter names do not
 * match the field they return, so callers should check the returned type.
 */
public class GoalHolder {

    private MoneyStat progressGoals = new MoneyStat();
    private GemStat goals = new GemStat();
    private PrestigeStat timedIntGoals = new PrestigeStat();
    private PrePrestigeStat timedGoals = new PrePrestigeStat();
    private EventStat countGoals = new EventStat();
    private CpuStat floatGoals = new CpuStat();

    public GoalHolder () {

    }

    /**
     * This returns the CpuStat.
     */
    public CpuStat getTimedIntGoals() {
        return floatGoals;
    }

    public void update(float delta) {
        progressGoals.update(delta);
        goals.update(delta);
        timedIntGoals.update(delta);
        timedGoals.update(delta);
        countGoals.update(delta);
        floatGoals.update(delta);
    }

    public EventStat getCountGoals() {
        return countGoals;
    }

    public GemStat getGoals() {
        return goals;
    }

    public MoneyStat getProgressGoals() {
        return progressGoals;
    }

    public PrePrestigeStat getTimedGoals() {
        return timedGoals;
    }

    /**
     * This returns the PrestigeStat.
     */
    public PrestigeStat getFloatGoals() {
        return timedIntGoals;
    }

}
