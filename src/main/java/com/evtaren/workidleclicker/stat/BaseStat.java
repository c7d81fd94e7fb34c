/*
 * Keeps one named numeric statistic: its current value, its minimum and maximum, and a running
 * total of increases, each in a per-reset and an all-time form. Subclasses supply the arithmetic,
 * comparison and parsing for the number type. Every mutator follows the same order: change the
 * value, widen the extremes, write the changed fields to SaveManager's save data, then mark the
 * stat dirty. A later update call turns that dirty mark into a single dispatch to the listeners.
 * Each field is saved as a string under a key made from the stat's name, and load reads those
 * strings back through parse.
 */
package com.evtaren.workidleclicker.stat;

import com.evtaren.workidleclicker.SaveManager;
import com.evtaren.workidleclicker.events.Signal;

abstract public class BaseStat<T extends Number>
{
    /**
     * Receives this stat from update, once per update call in which the stat is dirty.
     */
    private Signal<BaseStat<T>> listeners = new Signal<>();
    /**
     * Only increase adds to cumulative, so decrease, setValue and the setIf methods leave it
     * unchanged.
     */
    protected T cumulative;
    protected T allTimeCumulative;


    public T getAllTimeCumulative()
    {
        return allTimeCumulative;
    }

    /**
     * Every mutator sets this flag and update clears it, so several changes between two update
     * calls produce one dispatch.
     */
    protected boolean dirty = false;
    protected String name;
    protected T defaultValue;
    protected boolean persistent;

    public BaseStat(String name, T defaultValue)
    {
        this(name, defaultValue, true);
    }

    /**
     * The keys are built from name, so "GemStat" gives "GemStatValue", "GemStatminValue" and so
     * on. The keys have to be assigned before load, because load reads them. A non-persistent stat
     * starts every field at defaultValue, and save returns early for it.
     */
    public BaseStat(String name, T defaultValue, boolean persistent)
    {
        this.name = name;
        this.defaultValue = defaultValue;
        this.persistent = persistent;
        this.valueKey = name + "Value";
        this.minKey = name + "minValue";
        this.maxKey = name + "maxValue";
        this.cumulativeKey = name + "cumulative";
        this.allTimeMaxKey = name + "allTimeMaxValue";
        this.allTimeMinKey = name + "allTimeMinValue";
        this.allTimeCumulativeKey = name + "allTimeCumulative";
        if (persistent)
            this.load();
        else
        {
            value = defaultValue;
            min = defaultValue;
            max = defaultValue;
            cumulative = defaultValue;
            allTimeMax = defaultValue;
            allTimeMin = defaultValue;
            allTimeCumulative = defaultValue;
        }
    }

    protected T value;
    protected T min;
    protected T max;
    protected T allTimeMax;
    protected T allTimeMin;
    /**
     * These hold the last value written under each key. They start as null, so the first save
     * after construction or load writes all seven keys.
     */
    private T savedValue;
    private T savedMin;
    private T savedMax;
    private T savedCumulative;
    private T savedAllTimeMax;
    private T savedAllTimeMin;
    private T savedAllTimeCumulative;
    private String valueKey;
    private String minKey;
    private String maxKey;
    private String cumulativeKey;
    private String allTimeMaxKey;
    private String allTimeMinKey;
    private String allTimeCumulativeKey;

    public abstract T add(T a, T b);

    public abstract T parse(String string);

    /**
     * The deltaTime argument is not read. Dispatch depends only on the dirty flag.
     */
    public void update(float deltaTime)
    {
        if (dirty) {
            dirty = false;
            listeners.dispatch(this);
        }
    }

    /**
     * Example: value 10, cumulative 10, increase(5) gives value 15 and cumulative 15. If 15
     * exceeds max, max becomes 15 before the save.
     */
    public void increase(T value, boolean refresh)
    {
        this.value = add(this.value, value);
        this.cumulative = add(this.cumulative, value);
        this.allTimeCumulative = add(this.allTimeCumulative, value);
        updateExtremes();
        save(refresh);
        dirty = true;
    }

    // Writes only the values that changed since the last save.
    public void save(boolean refresh)
    {
        if (!persistent)
            return;
        // Each field is compared with its last written copy, so an unchanged field costs no write.
        if (!value.equals(savedValue)) {
            SaveManager.getInstance().getSaveData().putString(valueKey, value.toString());
            savedValue = value;
        }
        if (!min.equals(savedMin)) {
            SaveManager.getInstance().getSaveData().putString(minKey, min.toString());
            savedMin = min;
        }
        if (!max.equals(savedMax)) {
            SaveManager.getInstance().getSaveData().putString(maxKey, max.toString());
            savedMax = max;
        }
        if (!cumulative.equals(savedCumulative)) {
            SaveManager.getInstance().getSaveData().putString(cumulativeKey, cumulative.toString());
            savedCumulative = cumulative;
        }
        if (!allTimeMax.equals(savedAllTimeMax)) {
            SaveManager.getInstance().getSaveData().putString(allTimeMaxKey, allTimeMax.toString());
            savedAllTimeMax = allTimeMax;
        }
        if (!allTimeMin.equals(savedAllTimeMin)) {
            SaveManager.getInstance().getSaveData().putString(allTimeMinKey, allTimeMin.toString());
            savedAllTimeMin = allTimeMin;
        }
        if (!allTimeCumulative.equals(savedAllTimeCumulative))
        {
            SaveManager.getInstance().getSaveData().putString(allTimeCumulativeKey, allTimeCumulative.toString());
            savedAllTimeCumulative = allTimeCumulative;
        }
        // Without refresh, the writes stay in the save data object and flush is not called here.
        if (refresh)
            SaveManager.getInstance().getSaveData().flush();
    }

    public abstract int compare(T a, T b);

    /**
     * The all-time extremes are only checked when the per-reset extreme moves. Example: max 3,
     * allTimeMax 10, value 5 gives max 5, and allTimeMax stays 10.
     */
    private void updateExtremes()
    {
        if (compare(value, max) > 0) {
            max = value;
            if (compare(max, allTimeMax) > 0) {
                allTimeMax = max;
            }
        }
        if (compare(value, min) < 0) {
            min = value;
            if (compare(min, allTimeMin) < 0) {
                allTimeMin = min;
            }
        }
    }

    public T getAllTimeMax()
    {
        return allTimeMax;
    }

    /**
     * Only a strictly greater value is applied, so an equal value leaves the stat as it is and
     * does not mark it dirty.
     */
    public void setIfHigher(T value, boolean refresh)
    {
        if (compare(value, this.value) > 0) {
            setValue(value, refresh);
            dirty = true;
        }
    }

    public T getAllTimeMin()
    {
        return allTimeMin;
    }

    public abstract T subtract(T a, T b);

    public void setIfLower(T value, boolean refresh)
    {
        if (compare(value, this.value) < 0) {
            setValue(value, refresh);
            dirty = true;
        }
    }

    public T getCumulative()
    {
        return cumulative;
    }

    public void setValue(T value, boolean refresh)
    {
        this.value = value;
        updateExtremes();
        save(refresh);
        dirty = true;
    }

    public Signal<BaseStat<T>> getListeners()
    {
        return listeners;
    }

    /**
     * Unlike increase, this leaves both cumulative totals untouched. Example: increase 5 then
     * decrease 2 gives value 3 while cumulative stays 5.
     */
    public void decrease(T value, boolean refresh)
    {
        this.value = subtract(this.value, value);
        updateExtremes();
        save(refresh);
        dirty = true;
    }

    public T getValue()
    {
        return value;
    }

    public T get() { return getValue(); }

    public T getAmount() { return getValue(); }

    public T getCount() { return getValue(); }

    public T amount() { return getValue(); }

    public void add(T value, boolean refresh) { increase(value, refresh); }

    public void progress(T value, boolean refresh) { increase(value, refresh); }

    public void set(T value, boolean refresh) { setValue(value, refresh); }

    public void setAmount(T value, boolean refresh) { setValue(value, refresh); }

    /**
     * Unlike set, this only ever raises the value, because it goes through setIfHigher.
     */
    public void putValue(T value, boolean refresh) { setIfHigher(value, refresh); }

    public void load()
    {
        // The fallback string is defaultValue's toString, so parse must accept the text produced
        // by toString of the number type.
        value = parse(SaveManager.getInstance().getSaveData().getString(valueKey, String.valueOf(defaultValue)));
        min = parse(SaveManager.getInstance().getSaveData().getString(minKey, String.valueOf(defaultValue)));
        max = parse(SaveManager.getInstance().getSaveData().getString(maxKey, String.valueOf(defaultValue)));
        cumulative = parse(SaveManager.getInstance().getSaveData().getString(cumulativeKey, String.valueOf(defaultValue)));
        allTimeMax = parse(SaveManager.getInstance().getSaveData().getString(allTimeMaxKey, String.valueOf(defaultValue)));
        allTimeMin = parse(SaveManager.getInstance().getSaveData().getString(allTimeMinKey, String.valueOf(defaultValue)));
        allTimeCumulative = parse(SaveManager.getInstance().getSaveData().getString(allTimeCumulativeKey, String.valueOf(defaultValue)));
    }

    // Resets the current values; all-time values are kept.
    public void reset()
    {
        // This uses zero rather than defaultValue, and min and max drop to zero as well. After a
        // reset, any positive value raises max again.
        value = parse("0");
        min = parse("0");
        max = parse("0");
        cumulative = parse("0");
        save(true);
        dirty = true;
    }
}
