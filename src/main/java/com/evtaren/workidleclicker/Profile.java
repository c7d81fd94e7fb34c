/*
 * Gives named static access to the player's statistics counters in GameState.gameStats, reading
 * that field on every call. Several names map onto the same counter, so a change through one name
 * shows up under the others. registerPurchase is the only method that changes a counter; it is an
 * instance method reached through the eager singleton.
 */
package com.evtaren.workidleclicker;

import com.evtaren.workidleclicker.gameplay2.GameStats;
import com.evtaren.workidleclicker.stat.BigStat;
import com.evtaren.workidleclicker.stat.FloatStat;
import com.evtaren.workidleclicker.stat.IntegerStat;

/**
 * Static view of the player's statistics (GameStats in GameState.gameStats) under goal-friendly
 * names; each accessor returns the GameStats counter itself.
 */
public class Profile {

    /**
     * Created when the class loads, and needed only to call registerPurchase.
     */
    private static final Profile instance = new Profile();

    public static Profile getInstance() {
        return instance;
    }

    /**
     * Not cached, so the accessors follow any replacement of GameState.gameStats.
     */
    private static GameStats stats() {
        return GameState.gameStats;
    }

    /**
     * Counts one bought upgrade level, whatever buy amount index was used.
     */
    public void registerPurchase(int index, boolean refresh) {
        // The refresh flag is forwarded to the counter's increase. upgradesBought returns this
        // same counter.
        stats().getUpgradeCounter().increase(1, refresh);
    }

    // Levels and career
    public static IntegerStat currentLevel() { return stats().getMaxLevelBeatenCounter(); }
    /**
     * getLevelStat, getStats and getMilestones all return the highest-level-beaten counter, the
     * same one as currentLevel.
     */
    public static IntegerStat getLevelStat() { return stats().getMaxLevelBeatenCounter(); }
    public static IntegerStat getStats() { return stats().getMaxLevelBeatenCounter(); }
    public static IntegerStat getMilestones() { return stats().getMaxLevelBeatenCounter(); }
    /**
     * Sublevels map to the levels-beaten counter, while levelsBeaten below maps to the
     * interviews-passed counter.
     */
    public static IntegerStat getSublevelsStat() { return stats().getLevelsBeatenCounter(); }
    public static IntegerStat levelsBeaten() { return stats().getInterviewsPassedCounter(); }
    public static IntegerStat interviewsPassed() { return stats().getInterviewsPassedCounter(); }
    public static IntegerStat getPrestigeCount() { return stats().getPrestigeTimesCounter(); }
    /**
     * Returns the interviews-passed counter; Game.getProgress returns a LevelProgress instead.
     */
    public static IntegerStat getProgress() { return stats().getInterviewsPassedCounter(); }

    // Tasks
    public static IntegerStat tasksCompleted() { return stats().getTaskPassedCounter(); }
    /**
     * taskProgress returns the same counter as tasksCompleted.
     */
    public static IntegerStat taskProgress() { return stats().getTaskPassedCounter(); }
    public static IntegerStat bossTasksBeaten() { return stats().getBossPassedCounter(); }
    /**
     * A FloatStat that records the lowest loading time, not a running total.
     */
    public static FloatStat loadingTime() { return stats().getLowestLoadingTimeCounter(); }

    // Bugs, monitor, keyboard, spinners
    public static IntegerStat bugsCaught() { return stats().getBugCounter(); }
    /**
     * bugUnlocks shares the bug-caught counter; flying bugs are counted separately.
     */
    public static IntegerStat bugUnlocks() { return stats().getBugCounter(); }
    public static IntegerStat flyingBugsCaught() { return stats().getFlyingBugCounter(); }
    public static IntegerStat monitorHits() { return stats().getHitMonitorCounter(); }
    /**
     * hitAchievement returns the monitor-hit counter itself.
     */
    public static IntegerStat hitAchievement() { return stats().getHitMonitorCounter(); }
    public static IntegerStat monitorBreaks() { return stats().getBreakMonitorCounter(); }
    /**
     * spinAchievement returns the monitor-break counter, not either spinner speed.
     */
    public static IntegerStat spinAchievement() { return stats().getBreakMonitorCounter(); }
    public static IntegerStat keyboardHits() { return stats().getManualTapKeyboardCounter(); }
    /**
     * getClicks counts only manual keyboard taps.
     */
    public static IntegerStat getClicks() { return stats().getManualTapKeyboardCounter(); }
    /**
     * The two spinners keep separate FloatStat speeds.
     */
    public static FloatStat spinnerSpeed() { return stats().getSpinner1Speed(); }
    public static FloatStat secondSpinnerSpeed() { return stats().getSpinner2Speed(); }

    // Minions, upgrades, boosts, goals
    public static IntegerStat minionLevel() { return stats().getHighestMinionLevelCounter(); }
    public static IntegerStat upgradesBought() { return stats().getUpgradeCounter(); }
    public static IntegerStat boostsActivated() { return stats().getActiveBoostsUsedCounter(); }
    /**
     * skillUses shares the active-boost counter. boostOffers and boostUses share a different
     * counter, getBoostsUsedCounter.
     */
    public static IntegerStat skillUses() { return stats().getActiveBoostsUsedCounter(); }
    public static IntegerStat boostOffers() { return stats().getBoostsUsedCounter(); }
    public static IntegerStat boostUses() { return stats().getBoostsUsedCounter(); }
    /**
     * getWallet returns the completed-goals counter, not a currency.
     */
    public static IntegerStat getWallet() { return stats().getCompletedGoalsCounter(); }

    // Money and work
    public static BigStat moneyEarned() { return stats().getMoneyCounter(); }
    public static BigStat coinsSpent() { return stats().getMoneySpentCounter(); }
    /**
     * Counts only work done manually, whereas totalWorkhours and getProcessedWork count all work
     * done.
     */
    public static BigStat manualWorkDone() { return stats().getManualWorkDoneCounter(); }
    public static BigStat totalWorkhours() { return stats().getWorkDoneCounter(); }
    public static BigStat getProcessedWork() { return stats().getWorkDoneCounter(); }
    public static BigStat workhoursPerSecond() { return stats().getWhsStat(); }
    /**
     * getIncomeRate returns the same workhours-per-second stat as workhoursPerSecond.
     */
    public static BigStat getIncomeRate() { return stats().getWhsStat(); }
    public static BigStat cpuPower() { return stats().getCpuThroughput(); }
    /**
     * getCpuRate and cpuPower share the CPU throughput stat.
     */
    public static BigStat getCpuRate() { return stats().getCpuThroughput(); }
    /**
     * getFilledSlots returns the CPU count counter.
     */
    public static IntegerStat getFilledSlots() { return stats().getCpuCountCounter(); }
    /**
     * The play time is kept as a FloatStat.
     */
    public static FloatStat getPlaytimeStat() { return stats().getGameTime(); }
}
