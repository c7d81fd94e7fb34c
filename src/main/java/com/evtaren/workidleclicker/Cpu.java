package com.evtaren.workidleclicker;

import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.stat.CpuStat;

/**
 * CPU gauge over the stored CPU (CpuStat in GameState.goalHolder): stored amount, capacity and
 * the fill ratio the bar moves to.
 */
public class Cpu {

    private static final Cpu instance = new Cpu();

    public static Cpu get() {
        return instance;
    }

    /**
     * Read on every call, so the gauge follows whatever GoalHolder GameState holds at the time.
     */
    private static CpuStat storage() {
        return GameState.goalHolder.getTimedIntGoals();
    }

    public Amount getValue() {
        return storage().getValue();
    }

    /**
     * The capacity is the stat's recorded amount, not a separate field.
     */
    public Amount getMax() {
        return storage().getRecorded();
    }

    public float getTarget() {
        return storage().getRatio();
    }
}
