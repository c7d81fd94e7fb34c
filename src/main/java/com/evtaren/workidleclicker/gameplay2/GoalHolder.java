/*
 * Owns six stat objects, advances all of them on each update call, and exposes them through
 * getters, several of which return the same object under different names. It also forwards reward
 * payouts to the game screen's spawn methods. It counts unlocks that can currently be bought by
 * comparing each one against the money stat's value. The shared instance is the one stored in
 * GameState, not one created here.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.stat.CpuStat;
import com.evtaren.workidleclicker.stat.EventStat;
import com.evtaren.workidleclicker.stat.GemStat;
import com.evtaren.workidleclicker.stat.IntegerStat;
import com.evtaren.workidleclicker.stat.MoneyStat;
import com.evtaren.workidleclicker.stat.PrePrestigeStat;
import com.evtaren.workidleclicker.stat.PrestigeStat;

public class GoalHolder {

    /**
     * Money stat: returned by getProgressGoals, getCoins, getMoney and getBalance, and increased
     * by addIncome and addCoins.
     */
    private MoneyStat progressGoals = new MoneyStat();
    /**
     * Gem stat, returned by getGoals, getGems and getMetaCurrency.
     */
    private GemStat goals = new GemStat();
    /**
     * Prestige stat, returned by getFloatGoals and getFame.
     */
    private PrestigeStat timedIntGoals = new PrestigeStat();
    /**
     * Pre-prestige stat, returned by getTimedGoals, getFans and getBonus.
     */
    private PrePrestigeStat timedGoals = new PrePrestigeStat();
    private EventStat countGoals = new EventStat();
    /**
     * CPU stat, returned by getTimedIntGoals and getStorage.
     */
    private CpuStat floatGoals = new CpuStat();

    public GoalHolder () {

    }

    public CpuStat getTimedIntGoals() {
        return floatGoals;
    }

    /**
     * All six stats receive the same delta in one pass; no other method here advances them.
     */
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

    public PrestigeStat getFloatGoals() {
        return timedIntGoals;
    }

    /**
     * Reads the holder stored in GameState; creating a GoalHolder with the public constructor does
     * not register it there.
     */
    public static GoalHolder getInstance() {
        return GameState.goalHolder;
    }

    public MoneyStat getCoins() {
        return progressGoals;
    }

    public MoneyStat getMoney() {
        return progressGoals;
    }

    public MoneyStat getBalance() {
        return progressGoals;
    }

    public GemStat getGems() {
        return goals;
    }

    public GemStat getMetaCurrency() {
        return goals;
    }

    public PrePrestigeStat getFans() {
        return timedGoals;
    }

    public PrePrestigeStat getBonus() {
        return timedGoals;
    }

    public PrestigeStat getFame() {
        return timedIntGoals;
    }

    public CpuStat getStorage() {
        return floatGoals;
    }

    /**
     * The player's level: the furthest level beaten.
     */
    public IntegerStat getLevel() {
        return GameState.gameStats.getMaxLevelBeatenCounter();
    }

    public void addIncome(Amount value) {
        // Defaults refresh to true.
        addIncome(value, true);
    }

    public void addIncome(Amount value, boolean refresh) {
        progressGoals.increase(value, refresh);
    }

    public void addCoins(Amount value, String whereFrom, String itemName) {
        // Always refreshes, and passes the source and item names to increaseAndLog.
        progressGoals.increaseAndLog(value, true, whereFrom, itemName);
    }

    /**
     * Coins handed out by the giving hand as count pickups.
     */
    public void addMoney(Amount value, int count, boolean fromLeft, String whereFrom, String itemName) {
        // Does not change the money stat here; the amount, pickup count and side go to the game
        // screen's spawnRewards.
        Game.getGameScreen().spawnRewards(value, count, fromLeft, whereFrom, itemName);
    }

    public void addMoneyWithOptions(Amount value, int count, boolean fromLeft, boolean playSound, String whereFrom, String itemName) {
        Game.getGameScreen().spawnRewardsWithSound(value, count, fromLeft, playSound, whereFrom, itemName);
    }

    /**
     * Gems handed out as gem tokens.
     */
    public void addGems(int gems, boolean fromLeft, String whereFrom, String itemName) {
        // Gems arrive as an int and go to spawnCoins, unlike the Amount-based payout methods.
        Game.getGameScreen().spawnCoins(gems, fromLeft, whereFrom, itemName);
    }

    /**
     * Despite the name, coins: the doubled offline money (OfflineAcceptAction) comes through here.
     */
    public void addFans(Amount value, int count, boolean fromLeft, boolean playSound, String whereFrom, String itemName) {
        Game.getGameScreen().spawnRewardsWithSound(value, count, fromLeft, playSound, whereFrom, itemName);
    }

    /**
     * Fans handed out as count pickups.
     */
    public void addFansTagged(Amount value, int count, boolean fromLeft, String whereFrom, String itemName) {
        Game.getGameScreen().spawnGems(value, count, fromLeft, whereFrom, itemName);
    }

    /**
     * Unlocks that can be bought right now: shown, not bought, requirement met and affordable.
     */
    public int getUnlockTokens() {
        int tokens = 0;
        for (com.evtaren.workidleclicker.upgrade.Upgrade u : Game.getUnlocks().getSkills()) {
            // An upgrade counts when it is not bought, is available, meets its requirement, and
            // the money stat's value is at least the value from its getIcon(). An empty skill list
            // gives 0.
            if (!u.isBought() && u.isAvailable() && u.meetsRequirement() && progressGoals.getValue().compareTo(u.getIcon()) >= 0) {
                tokens++;
            }
        }
        return tokens;
    }

}
