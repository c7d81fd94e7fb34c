/*
 * Runs at most one timed boost and reports its effects to the rest of the game. startBoost ends
 * any running boost, stores a timed boost with its duration, locks the boosts tab, counts the use,
 * activates the boost and tells listeners. update counts the timer down from clock time, and
 * stopTask ends the boost and restores the tab lock. While no boost runs, the getters return
 * neutral values (1, or 0 for level), so callers can multiply by them unconditionally. Several
 * public methods only forward to these getters or to startBoost.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.Profile;
import com.evtaren.workidleclicker.boost.Boost;
import com.evtaren.workidleclicker.boost.CoffeeBoost;
import com.evtaren.workidleclicker.boost.InternBoost;
import com.evtaren.workidleclicker.boost.OverclockBoost;
import com.evtaren.workidleclicker.boost.PriceSaleBoost;
import com.evtaren.workidleclicker.boost.TimeTravelBoost;
import com.evtaren.workidleclicker.boost.TimedBoost;
import com.evtaren.workidleclicker.boost.WorkOvernightBoost;
import com.evtaren.workidleclicker.skill.AutotapScreenSkill;
import com.evtaren.workidleclicker.skill.Skill;
import com.evtaren.workidleclicker.menu.pages.Notepad;
import com.evtaren.workidleclicker.ui.menu.pages.boosts.ActiveSkillPage;

public class BoostManager {
    /**
     * The running timed boost, or null when none; isActive and every effect getter depend on it.
     */
    private TimedBoost current;
    private float remainingTime;
    /**
     * Clock time in milliseconds of the last update call or the last timed start.
     */
    private long lastTickMillis;
    private Array<BoostListener> listeners;
    private Array<Slot> slots;

    public BoostManager() {
        lastTickMillis = 0l;
        listeners = new Array<BoostListener>();
        slots = new Array<Slot>();

        slots.add(new Slot(new WorkOvernightBoost(4f), 35));
        slots.add(new Slot(new CoffeeBoost(2f), 35));
        slots.add(new Slot(new OverclockBoost(2f), 35));

        slots.add(new Slot(new PriceSaleBoost(0.5f), 35));

        slots.add(new Slot(new InternBoost(4), 70));
        slots.add(new Slot(new TimeTravelBoost(1f), 70));
    }

    /**
     * Does nothing unless current is set, so startBoost calls it only after assigning current.
     */
    private void pauseGame() {
        if (current == null) {
            return;
        }

        // The boosts tab is the game page whose buttons start boosts and skills.
        GameState.getGame().getMainScreen().getNotepad().findTab(ActiveSkillPage.class).tabButton.setLocked(true);
    }

    /**
     * Callers must have a running boost; clearIfActive and startBoost check current first. current
     * is cleared before onEnd runs, so isActive is already false inside onEnd. The tab is then
     * locked or unlocked according to tab.isAllLocked(), not simply unlocked.
     */
    public void stopTask() {
        TimedBoost endingTask = current;
        current = null;
        remainingTime = 0f;
        endingTask.onEnd();

        // resume game
        Notepad.Tab tab = GameState.getGame().getMainScreen().getNotepad().findTab(ActiveSkillPage.class);
        tab.tabButton.setLocked(tab.isAllLocked());
    }

    /**
     * Elapsed time is read from the system clock since the last call, not taken from delta.
     * lastTickMillis is refreshed before the isActive check, so time that passes while no boost
     * runs never counts against a later one. Example: 5 s left and 6 s since the last call gives
     * -1, which ends the boost.
     */
    public void update(float delta) {
        float deltaTimeSeconds = TimeUtils.timeSinceMillis(lastTickMillis) / 1000f;
        lastTickMillis = TimeUtils.millis();

        if (!isActive()) {
            return;
        }

        remainingTime -= deltaTimeSeconds;
        // The test is strictly below zero, so a timer that reaches exactly 0 ends on the next
        // call.
        if (remainingTime < 0f) {
            stopTask();
        }
    }

    public void startBoost(Boost boost) {
        if (current != null) {
            // stop current task
            stopTask();
        }

        // Only a timed boost becomes current, gets a timer and locks the tab. Any other boost goes
        // straight to the use count and onActivate.
        if (boost instanceof TimedBoost) {
            current = (TimedBoost) boost;
            // Resets the clock so the first update after the start measures only time from now.
            lastTickMillis = TimeUtils.millis();
            remainingTime = current.getDuration();

            // pause
            pauseGame();
        }

        Profile.boostUses().increase(1, true);

        boost.onActivate();

        // boost event - timed boosts
        if (boost instanceof TimedBoost) {
            for (BoostListener l : listeners) {
                l.onBoostStarted((TimedBoost) boost);
            }
        }
    }

    public void addListener(BoostListener listener) {
        listeners.add(listener);
    }

    public float getSpeedMultiplier() {
        if (!isActive()) {
            return 1f;
        }

        return current.getProcessorBoost();
    }

    /**
     * Example: efficiency 0.75 gives (1 - 0.75) * 100 = 25. The cast truncates, so 0.333 gives 66.
     * With no boost the result is 0.
     */
    public int getDiscountPercent() {
        return (int) ((1f - getEfficiency()) * 100f);
    }

    public TimedBoost getCurrentTask() {
        return current;
    }

    public float getPowerMultiplier() {
        if (!isActive()) {
            return 1f;
        }

        return current.getCashBoost();
    }

    public float getEfficiency() {
        if (!isActive()) {
            return 1f;
        }

        return current.getPriceMultiplier();
    }

    public int getLevel() {
        if (!isActive()) {
            return 0;
        }

        return current.getTaskReduction();
    }

    public float getRemainingTime() {
        return remainingTime;
    }

    /**
     * Returns the boost's finger boost, not a time, and 1 when no boost is active.
     */
    public float getDuration() {
        if (!isActive()) {
            return 1f;
        }

        return current.getFingerBoost();
    }

    public boolean isActive() {
        return current != null;
    }

    /**
     * True only while the running boost has a price multiplier below 1.
     */
    public boolean isBoosted() {
        return getEfficiency() < 1f;
    }

    public void clearIfActive() {
        if (current != null) {
            stopTask();
        }
    }

    public static interface BoostListener {
        public void onBoostStarted(TimedBoost boost);
    }

    /**
     * Pairs a boost with its cost. The constructor creates six slots, with costs of 35 or 70.
     */
    public class Slot {
        public Boost boost;
        public int cost;

        public Slot(Boost boost, int cost) {
            this.boost = boost;
            this.cost = cost;
        }
    }

    public void activate(Boost boost) {
        startBoost(boost);
    }

    public void addBoost(Boost boost) {
        startBoost(boost);
    }

    public TimedBoost getActiveBoost() {
        return current;
    }

    public float getCoinMultiplier() {
        return getPowerMultiplier();
    }

    /**
     * The processor boost of the current boost, 1 when none is active.
     */
    public float getMultiplier() {
        return getSpeedMultiplier();
    }

    /**
     * The finger boost of the current boost, 1 when none is active.
     */
    public float getTotal() {
        return getDuration();
    }

    public int getPercent() {
        return getDiscountPercent();
    }

    /**
     * True while the skill that taps the screen by itself is running.
     */
    public boolean isAutoClicking() {
        Array<Skill> skills = GameState.Game.getAchievements().getAchievements();
        // Indexed, so it also works while a caller is iterating the same array.
        for (int i = 0; i < skills.size; i++) {
            Skill skill = skills.get(i);
            if (skill instanceof AutotapScreenSkill && skill.isActive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ends a running boost the same way stopTask does; otherwise nothing happens.
     */
    public void reset() {
        clearIfActive();
    }
}
