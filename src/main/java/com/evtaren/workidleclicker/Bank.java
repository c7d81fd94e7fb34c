package com.evtaren.workidleclicker;

import com.evtaren.workidleclicker.numbers.Amount;

/**
 * The CPU account that instant production is paid into (CpuStat in GameState.goalHolder).
 */
public class Bank {

    private static final Bank account = new Bank();

    public static Bank getAccount() {
        return account;
    }

    /**
     * Bank keeps no balance of its own; every amount goes straight into the CpuStat.
     */
    public void add(Amount amount) {
        GameState.goalHolder.getTimedIntGoals().addAmount(amount);
    }
}
