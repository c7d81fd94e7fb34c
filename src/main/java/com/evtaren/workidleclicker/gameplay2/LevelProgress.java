/*
 * Tracks the player's position on a path as a level and a sublevel within it, plus the highest
 * level reached, and keeps the current and maximum levels in the save data under "currentLevel"
 * and "maxLevel". Completing sublevels drives progress: once the sublevel count passes the
 * per-level limit from Costs, the maximum may rise and the level advances. Every level change goes
 * through applyLevel, which clamps the level, refreshes the cost tier and sublevel limit, restarts
 * the sublevel at 1 and notifies progress listeners, then reset listeners. Many getters are
 * aliases for level or sublevel, and battle, enemy, reward and income values are delegated to
 * Costs and PrestigeController.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.SaveManager;
import com.evtaren.workidleclicker.events.EventDispatch;
import com.evtaren.workidleclicker.events.Listener;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.gameplay.Costs;
import com.evtaren.workidleclicker.gameplay.tools.Tool;

import java.util.HashMap;
import java.util.Map;

import pl.mk5.gdx.fireapp.GdxFIRAnalytics;
import com.evtaren.workidleclicker.effects.Analytics;
import com.evtaren.workidleclicker.effects.EventType;

public class LevelProgress {
    /**
     * Notified whenever a level is applied or reset; addLevelListener also registers here.
     */
    private Array<Listener<LevelProgress>> resetListeners = new Array<>();
    /**
     * Notified after each sublevel completion and each level application.
     */
    private Array<Listener<LevelProgress>> progressListeners = new Array<>();

    private int level;
    private int sublevel;
    /**
     * Cost tier for the current level, filled in only by applyLevel.
     */
    private Costs.CostTier stage;
    private int maxLevel;
    private int maxSublevel;
    private boolean released;

    /**
     * Only the two saved values are read here; stage and maxSublevel stay unset and sublevel stays
     * 0 until applyLevel runs, for example through reload.
     */
    public LevelProgress() {
        this.level = SaveManager.getInstance().getSaveData().getInt("currentLevel", 1);
        this.maxLevel = SaveManager.getInstance().getSaveData().getInt("maxLevel", 1);
    }

    /**
     * Same as applyLevel, then flushes the save data to disk; applyLevel has already put the
     * values, so this writes the same numbers again before saving.
     */
    private void setLevel(int level) {
        this.applyLevel(level);
        this.saveProgress(true);
    }

    private void applyLevel(int level) {
        // The level is kept between 0 and maxLevel, so moving above the furthest unlocked level
        // stays at maxLevel and retreating from 0 stays at 0.
        this.level = com.badlogic.gdx.math.MathUtils.clamp(level, 0, this.maxLevel);
        this.stage = Costs.getInstance().getTier(this.level);
        this.updateMaxSublevel();
        this.sublevel = 1;
        // Updates the save data in memory only; listeners run after the state is consistent,
        // progress listeners before reset listeners.
        this.saveProgress(false);
        EventDispatch.dispatch(this.progressListeners, this);
        EventDispatch.dispatch(this.resetListeners, this);
    }

    private void onLevelBeaten(boolean playEvents) {
        // Only beating the furthest unlocked level raises the maximum
        if (this.level != this.maxLevel) {
            return;
        }

        // The stat receives maxLevel before the increment, which is the level just beaten.
        GameState.Profile.getLevelStat()
            .setIfHigher(this.getMaxLevel(), true);

        this.maxLevel++;
        // Written to disk only when events are played.
        this.saveProgress(playEvents);

        if (playEvents) {
            Map<String, String> eventParams = new HashMap<>();
            eventParams.put("path_level", String.valueOf(GameState.Game.getCurrentPath().getId()));
            GdxFIRAnalytics.instance().logEvent("level_beaten", eventParams);
            Analytics.logLevelEvent(EventType.Complete, GameState.Game.getCurrentPath().getId(), this.level);

            // Balance recording runs only with the VisUi flag on and a recorder present, and
            // receives the new maximum.
            if (GameState.useVisUi && GameState.balanceRecorder != null)
                GameState.balanceRecorder.recordBalance(GameState.Game.getCurrentPath().getId(), this.maxLevel);
        }
    }

    private void saveProgress(boolean saveToDisk) {
        SaveManager.getInstance().getSaveData().putInt("currentLevel", this.level);
        SaveManager.getInstance().getSaveData().putInt("maxLevel", this.maxLevel);

        if (saveToDisk)
            SaveManager.getInstance().getSaveData().save();
    }

    public Tool createBattle(Tool endPassive) {
        return Costs.getInstance().createBattle(this.level, this.sublevel, this.stage, endPassive);
    }

    public Amount getEnemy(int forIndex, boolean allowScale) {
        return Costs.getEnemyCost(this.level, forIndex, allowScale);
    }

    public void addResetListener(Listener<LevelProgress> listener) {
        this.resetListeners.add(listener);
    }

    /**
     * Progress listeners are notified at the end in every case, so after an advance they run a
     * second time.
     */
    public void completeSublevel(boolean playEvents) {
        this.sublevel++;

        if (playEvents) {
            Map<String, String> eventParams = new HashMap<>();
            eventParams.put("level", String.valueOf(this.level));
            eventParams.put("path_level", String.valueOf(GameState.Game.getCurrentPath().getId()));
            GdxFIRAnalytics.instance().logEvent("sublevel_beaten", eventParams);
        }

        // Example: with maxSublevel 5, completing sublevel 5 makes it 6, which is past the limit.
        if (this.isSublevelBeaten()) {
            GameState.Profile.getSublevelsStat()
                .increase(1, true);

            // onLevelBeaten must run before advance because it raises maxLevel so the clamp in
            // applyLevel lets the level move up: at level 3 with maxLevel 3, maxLevel becomes 4
            // and the level advances to 4; otherwise the clamp would hold it at 3 and restart
            // sublevel 1.
            this.onLevelBeaten(playEvents);
            this.advance(playEvents);
        }

        EventDispatch.dispatch(this.progressListeners, this);
    }

    public boolean isSublevelBeaten() {
        return this.sublevel > this.maxSublevel;
    }

    public int getLevel() {
        return this.level;
    }

    public void addProgressListener(Listener<LevelProgress> listener) {
        this.progressListeners.add(listener);
    }

    /**
     * With analytics the new level is written to disk and a Start event is logged for the level
     * after clamping; without it the save data is only updated in memory.
     */
    public void advance(boolean analytics) {
        if (analytics) {
            this.setLevel(this.level + 1);
            Analytics.logLevelEvent(EventType.Start, GameState.Game.getCurrentPath().getId(), this.level);
        } else
            this.applyLevel(this.level + 1);
    }

    public int getSublevel() {
        return this.sublevel;
    }

    /**
     * Same split as advance, but no analytics event is logged.
     */
    public void retreat(boolean analytics) {
        if (analytics)
            this.setLevel(this.level - 1);
        else
            this.applyLevel(this.level - 1);
    }

    public int getMaxLevel() {
        return this.maxLevel;
    }

    public int getMaxSublevel() {
        return this.maxSublevel;
    }

    public Amount getReward() {
        return Costs.getRewardFor(this.level, this.sublevel, this.isUnlocked());
    }

    /**
     * Prestige gain depends on the level, whether Costs reports it unlocked, and whether a higher
     * level has already been reached.
     */
    public Amount getIncome() {
        return new Amount(PrestigeController.calcPrestigeGain(
            this.level,
            this.isUnlocked(),
            this.hasNextLevel()));
    }

    public Amount getSublevelReward() {
        return this.getEnemy(this.sublevel, this.isUnlocked());
    }

    /**
     * Reapplies the current level, which sets the stage and sublevel limit and restarts the
     * sublevel at 1.
     */
    public void reload() {
        this.applyLevel(this.level);
    }

    /**
     * True only while the player is behind the furthest unlocked level.
     */
    public boolean hasNextLevel() {
        return this.level < this.maxLevel;
    }

    public boolean isUnlocked() {
        return Costs.getInstance().isLevelUnlocked(this.level);
    }

    public boolean isAtStart() {
        return this.level == 1 && this.sublevel == 1;
    }

    /**
     * setLevel already notifies both listener lists and saves to disk, so listeners run twice and
     * the data is saved twice.
     */
    public void reset() {
        this.sublevel = 1;
        this.level = 1;
        this.maxLevel = 1;
        this.setLevel(this.level);

        Analytics.logLevelEvent(EventType.Start, GameState.Game.getCurrentPath().getId(), 1);
        this.saveProgress(true);
        EventDispatch.dispatch(this.progressListeners, this);
        EventDispatch.dispatch(this.resetListeners, this);
    }

    public void updateMaxSublevel() {
        this.maxSublevel = Costs.getSublevelCount(this.level);
    }

    /**
     * Returns the level number, not the stage tier field.
     */
    public int getStage() {
        return this.level;
    }

    public int getValue() {
        return this.level;
    }

    public int getCount() {
        return this.sublevel;
    }

    public int getStep() {
        return this.sublevel;
    }

    public int getStepsPerLevel() {
        return this.maxSublevel;
    }

    /**
     * Boss levels show the glitch banner.
     */
    public boolean isGlitched() {
        return this.isUnlocked();
    }

    /**
     * Level listeners are stored as reset listeners, so they fire on every level application and
     * reset.
     */
    public void addLevelListener(Listener<LevelProgress> listener) {
        this.addResetListener(listener);
    }

    public Amount getAmountAt(int forIndex, boolean allowScale) {
        return this.getEnemy(forIndex, allowScale);
    }

    /**
     * Total workhours per second of the minions.
     */
    public Amount getAmount(boolean withMultipliers) {
        return Game.getMinions().getTotalIncome(withMultipliers);
    }

    public void setReleased(boolean released) {
        this.released = released;
    }

    /**
     * The fingers page is done once every minion has been bought.
     */
    public boolean isMinionsPageComplete() {
        // Returns false at the first minion still at level 0; an empty list counts as complete.
        for (com.evtaren.workidleclicker.levels.Upgrade m : Game.getMinions().getMinions()) {
            if (m.getLevel() == 0) return false;
        }
        return true;
    }

    /**
     * The unlocks page is done once every unlock has been bought.
     */
    public boolean isUnlockComplete() {
        // Returns false at the first unbought unlock; an empty list counts as complete.
        for (com.evtaren.workidleclicker.upgrade.Upgrade u : Game.getUnlocks().getSkills()) {
            if (!u.isBought()) return false;
        }
        return true;
    }
}
