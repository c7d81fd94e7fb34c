/*
 * Holds the game's tracked statistics, each a stat object created under a string key, and hands
 * them out through getters that return the live objects, so callers update a stat by changing the
 * object they receive. The constructor registers 37 of the 40 stats in statList; reset() and
 * updateAll() walk that list and call reset() on each entry. eventCurrCounter,
 * eventCurrSpendCounter and frameDelta are never registered, so only their own code or
 * resetSession touches them. Several stats can be reached through two getters that return the same
 * instance.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.stat.BaseStat;
import com.evtaren.workidleclicker.stat.BigStat;
import com.evtaren.workidleclicker.stat.FloatStat;
import com.evtaren.workidleclicker.stat.IntegerStat;

public class GameStats {

    /**
     * The only collection updateAll walks, so a new stat field also needs an add call in the
     * constructor, or a full reset leaves it untouched.
     */
    private Array<BaseStat> statList = new Array<>();

    private IntegerStat bugCounter = new IntegerStat("bugCounter");

    private BigStat moneyCounter = new BigStat("moneyCounter");

    private IntegerStat prestigeTimesCounter = new IntegerStat("prestigeTimesCounter");

    private BigStat prestigeCounter = new BigStat("prestigeCounter");
    /**
     * This stat and eventCurrSpendCounter are never added to statList, so reset() and updateAll()
     * leave both unchanged.
     */
    private BigStat eventCurrCounter = new BigStat("eventCurrCounter");
    private BigStat eventCurrSpendCounter = new BigStat("eventCurrSpendCounter");
    private BigStat prestigeSpentCounter = new BigStat("prestigeSpentCounter");
    private BigStat prePrestigeCounter = new BigStat("prePrestigeCounter");
    private BigStat prePrestigeSpentCounter = new BigStat("prePrestigeSpentCounter");
    private BigStat moneySpentCounter = new BigStat("moneySpentCounter");

    private IntegerStat gemCounter = new IntegerStat("gemCounter");

    private IntegerStat gemSpentCounter = new IntegerStat("gemSpentCounter");

    private IntegerStat flyingBugCounter = new IntegerStat("flyingBugCounter");

    private IntegerStat hitMonitorCounter = new IntegerStat("hitMonitorCounter");

    private IntegerStat breakMonitorCounter = new IntegerStat("breakMonitorCounter");

    private IntegerStat upgradeCounter = new IntegerStat("upgradeCounter");

    private IntegerStat gemUpgradeCounter = new IntegerStat("gemUpgradeCounter");

    private IntegerStat maxedGemUpgradesCounter = new IntegerStat("maxedGemUpgradesCounter");

    private IntegerStat manualTapKeyboardCounter = new IntegerStat("manualTapKeyboardCounter");

    private BigStat manualWorkDoneCounter = new BigStat("manualWorkDoneCounter");

    private IntegerStat activeBoostsUsedCounter = new IntegerStat("activeBoostsUsedCounter");

    private IntegerStat boostsUsedCounter = new IntegerStat("boostsUsedCounter");

    private IntegerStat interviewsPassedCounter = new IntegerStat("interviewsPassedCounter");

    private IntegerStat bossPassedCounter = new IntegerStat("bossPassedCounter");

    private IntegerStat taskPassedCounter = new IntegerStat("taskPassedCounter");

    private IntegerStat levelsBeatenCounter = new IntegerStat("levelsBeatenCounter");

    private IntegerStat maxLevelBeatenCounter = new IntegerStat("maxLevelBeatenCounter");

    private BigStat whsStat = new BigStat("whsStat");
    private BigStat workDoneCounter = new BigStat("workDoneCounter");
    private BigStat cpuThroughput = new BigStat("cpuThroughput");

    private IntegerStat highestMinionLevelCounter = new IntegerStat("highestMinionLevelCounter");

    /**
     * Seeded with Float.MAX_VALUE, the largest float, instead of zero, like
     * lowestLoadingTimeCounter below.
     */
    private FloatStat lowestMinionSpeedCounter = new FloatStat("lowestMinionSpeedCounter", Float.MAX_VALUE);

    private FloatStat lowestLoadingTimeCounter = new FloatStat("lowestLoadingTimeCounter", Float.MAX_VALUE);

    /**
     * The only stat here seeded with a non-zero integer, 1, where every other IntegerStat uses the
     * one-argument constructor.
     */
    private IntegerStat cpuCountCounter = new IntegerStat("cpuCountCounter", 1);

    /**
     * Built like frameDelta with a false third argument; both spinner speeds are reset by
     * resetSession and also by the full reset through statList.
     */
    private FloatStat spinner1Speed = new FloatStat("spinner1Speed", 0f, false);
    private FloatStat spinner2Speed = new FloatStat("spinner2Speed", 0f, false);

    private IntegerStat completedGoalsCounter = new IntegerStat("completedGoalsCounter");

    private FloatStat gameTime = new FloatStat("gameTime", 0f);

    /**
     * Last frame's delta, kept in memory only.
     */
    private FloatStat frameDelta = new FloatStat("frameDelta", 0f, false);

    /**
     * Added last in the constructor, so it is the final stat updateAll visits.
     */
    private IntegerStat buyAllPurchases = new IntegerStat("buyAllPurchases");


    /**
     * The order of the add calls is the order updateAll visits the stats; nothing else here
     * depends on it.
     */
    public GameStats() {
        statList.add(bugCounter);
        statList.add(flyingBugCounter);
        statList.add(hitMonitorCounter);
        statList.add(breakMonitorCounter);
        statList.add(manualTapKeyboardCounter);
        statList.add(manualWorkDoneCounter);
        statList.add(workDoneCounter);
        statList.add(boostsUsedCounter);
        statList.add(activeBoostsUsedCounter);
        statList.add(interviewsPassedCounter);
        statList.add(bossPassedCounter);
        statList.add(taskPassedCounter);
        statList.add(levelsBeatenCounter);
        statList.add(maxLevelBeatenCounter);

        statList.add(moneyCounter);
        statList.add(prestigeTimesCounter);
        statList.add(prestigeCounter);
        statList.add(prestigeSpentCounter);
        statList.add(prePrestigeCounter);
        statList.add(prePrestigeSpentCounter);
        statList.add(moneySpentCounter);
        statList.add(gemCounter);
        statList.add(gemSpentCounter);
        statList.add(upgradeCounter);
        statList.add(gemUpgradeCounter);
        statList.add(maxedGemUpgradesCounter);
        statList.add(whsStat);
        statList.add(highestMinionLevelCounter);
        statList.add(lowestMinionSpeedCounter);
        statList.add(lowestLoadingTimeCounter);
        statList.add(cpuCountCounter);
        statList.add(cpuThroughput);
        statList.add(spinner1Speed);
        statList.add(spinner2Speed);
        statList.add(completedGoalsCounter);
        statList.add(gameTime);
        statList.add(buyAllPurchases);

    }

    public BigStat getMoneySpentCounter() {
        return moneySpentCounter;
    }

    public BigStat getPrePrestigeCounter() {
        return prePrestigeCounter;
    }

    public BigStat getPrePrestigeSpentCounter() {
        return prePrestigeSpentCounter;
    }

    public BigStat getPrestigeCounter() {
        return prestigeCounter;
    }

    public BigStat getPrestigeSpentCounter() {
        return prestigeSpentCounter;
    }

    public IntegerStat getPrestigeTimesCounter() {
        return prestigeTimesCounter;
    }

    public FloatStat getSpinner1Speed() {
        return spinner1Speed;
    }

    public FloatStat getSpinner2Speed() {
        return spinner2Speed;
    }

    public IntegerStat getTaskPassedCounter() {
        return taskPassedCounter;
    }

    public IntegerStat getUpgradeCounter() {
        return upgradeCounter;
    }

    public BigStat getWhsStat() {
        return whsStat;
    }

    public BigStat getWorkDoneCounter() {
        return workDoneCounter;
    }

    /**
     * Walks statList in the order the constructor built it and calls reset() on each entry, so it
     * resets rather than recomputes; with the list as built this touches 37 stats and skips the
     * two event-currency counters and frameDelta.
     */
    public void updateAll() {
        for (BaseStat stat : statList) {
            stat.reset();
        }
    }

    public IntegerStat getActiveBoostsUsedCounter() {
        return activeBoostsUsedCounter;
    }

    public IntegerStat getBoostsUsedCounter() {
        return boostsUsedCounter;
    }

    public IntegerStat getBossPassedCounter() {
        return bossPassedCounter;
    }

    public IntegerStat getBreakMonitorCounter() {
        return breakMonitorCounter;
    }

    public IntegerStat getBugCounter() {
        return bugCounter;
    }

    public IntegerStat getCompletedGoalsCounter() {
        return completedGoalsCounter;
    }

    public IntegerStat getCpuCountCounter() {
        return cpuCountCounter;
    }

    public BigStat getCpuThroughput() {
        return cpuThroughput;
    }

    public BigStat getEventCurrCounter() {
        return eventCurrCounter;
    }

    public BigStat getEventCurrSpendCounter() {
        return eventCurrSpendCounter;
    }

    public IntegerStat getFlyingBugCounter() {
        return flyingBugCounter;
    }

    public FloatStat getGameTime() {
        return gameTime;
    }

    public IntegerStat getGemCounter() {
        return gemCounter;
    }

    public IntegerStat getGemSpentCounter() {
        return gemSpentCounter;
    }

    public IntegerStat getGemUpgradeCounter() {
        return gemUpgradeCounter;
    }

    public IntegerStat getHighestMinionLevelCounter() {
        return highestMinionLevelCounter;
    }

    public IntegerStat getHitMonitorCounter() {
        return hitMonitorCounter;
    }

    public IntegerStat getInterviewsPassedCounter() {
        return interviewsPassedCounter;
    }

    public IntegerStat getLevelsBeatenCounter() {
        return levelsBeatenCounter;
    }

    public FloatStat getLowestMinionSpeedCounter() {
        return lowestMinionSpeedCounter;
    }

    public FloatStat getLowestLoadingTimeCounter() {
        return lowestLoadingTimeCounter;
    }

    public IntegerStat getManualTapKeyboardCounter() {
        return manualTapKeyboardCounter;
    }

    public BigStat getManualWorkDoneCounter() {
        return manualWorkDoneCounter;
    }

    public IntegerStat getMaxLevelBeatenCounter() {
        return maxLevelBeatenCounter;
    }

    public IntegerStat getMaxedGemUpgradesCounter() {
        return maxedGemUpgradesCounter;
    }

    public BigStat getMoneyCounter() {
        return moneyCounter;
    }

    /**
     * Has exactly the same effect as updateAll, to which it delegates.
     */
    public void reset() {
        updateAll();
    }

    /**
     * Clears the values that live for one session only (the in-memory stats).
     */
    public void resetSession() {
        // The spinner speeds also sit in statList, but frameDelta does not, so this is the only
        // method here that resets frameDelta.
        spinner1Speed.reset();
        spinner2Speed.reset();
        frameDelta.reset();
    }

    public FloatStat getFrameDelta() {
        return frameDelta;
    }

    public IntegerStat getBuyAllPurchases() {
        return buyAllPurchases;
    }

    /**
     * Returns the same object as getHighestMinionLevelCounter, so a change made through either
     * getter shows through both.
     */
    public IntegerStat getStats() {
        return highestMinionLevelCounter;
    }

    /**
     * Returns the same object as getLowestMinionSpeedCounter, which starts at Float.MAX_VALUE.
     */
    public FloatStat getHud() {
        return lowestMinionSpeedCounter;
    }

    /**
     * Returns the same object as getGemUpgradeCounter.
     */
    public IntegerStat getLevelUpCounter() {
        return gemUpgradeCounter;
    }

    /**
     * Returns the same object as getMaxedGemUpgradesCounter.
     */
    public IntegerStat getMaxedCounter() {
        return maxedGemUpgradesCounter;
    }

    /**
     * Returns the same object as getPrestigeTimesCounter.
     */
    public IntegerStat getPrestigeCount() {
        return prestigeTimesCounter;
    }

    public IntegerStat getBugStat() {
        return bugCounter;
    }

    public IntegerStat getFlyBugStat() {
        return flyingBugCounter;
    }

    /**
     * This and the other Earned and Spent getters below return the same objects as the Counter
     * getters above, e.g. moneyCounter here and moneySpentCounter next.
     */
    public BigStat getMoneyEarnedStat() {
        return moneyCounter;
    }

    public BigStat getMoneySpentStat() {
        return moneySpentCounter;
    }

    public BigStat getPrestigeEarnedStat() {
        return prestigeCounter;
    }

    public BigStat getPrestigeSpentStat() {
        return prestigeSpentCounter;
    }

    public BigStat getPrePrestigeEarnedStat() {
        return prePrestigeCounter;
    }

    public BigStat getPrePrestigeSpentStat() {
        return prePrestigeSpentCounter;
    }

    public IntegerStat getGemsEarnedStat() {
        return gemCounter;
    }

    public IntegerStat getGemsSpentStat() {
        return gemSpentCounter;
    }

    /**
     * Returns eventCurrCounter, which no reset here clears, so its value survives reset() and
     * updateAll().
     */
    public BigStat getEventEarnedStat() {
        return eventCurrCounter;
    }

    public BigStat getEventSpentStat() {
        return eventCurrSpendCounter;
    }
}
