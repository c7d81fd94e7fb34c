/*
 * Holds an integer level stored in save data under prefix+suffix+"UpLvl", which is loaded and
 * clamped at construction. levelUp and reset write the new level at once. Only levelUp notifies
 * the listener signal, which getListeners and getChanges both return.
 */
package com.evtaren.workidleclicker.leveled;

import com.badlogic.gdx.math.MathUtils;
import com.evtaren.workidleclicker.SaveManager;
import com.evtaren.workidleclicker.events.Signal;

public abstract class LevelProgress<T extends LevelProgress> {
    protected int level;
    protected int maxLevel = Integer.MAX_VALUE;
    protected int minLevel = 0;
    private Signal<T> listeners = new Signal<T>();
    protected String prefix;
    protected String suffix;

    public LevelProgress(String prefix, String suffix) {
        this.prefix = prefix;
        this.suffix = suffix;
        load();
    }

    public int getLevel() {
        return level;
    }

    public String getKey() {
        return prefix + this.suffix + "UpLvl";
    }

    public Signal<T> getListeners() {
        return listeners;
    }

    public Signal<T> getChanges() {
        return listeners;
    }

    public boolean levelUp() {
        if (level >= maxLevel) {
            return false;
        }
        level++;
        save();
        listeners.dispatch((T) this);
        return true;
    }

    public void load() {
        // A missing key defaults to minLevel and out-of-range values are clamped, so a saved -3
        // with bounds 0..max loads as 0; this runs before any subclass constructor body, so only
        // bounds set by then apply.
        level = MathUtils.clamp(SaveManager.getInstance().getSaveData().getInteger(getKey(), minLevel), minLevel, maxLevel);
    }

    public void reset() {
        level = minLevel;
        save();
    }

    public void save() {
        SaveManager.getInstance().getSaveData().putInteger(getKey(), level);
    }

}
