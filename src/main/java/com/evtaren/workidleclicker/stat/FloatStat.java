/*
 * Stores a statistic as a boxed Float, using plain float arithmetic and Float.compareTo for the
 * extremes. Values are saved as text and parsed back with the Float string constructor.
 */
package com.evtaren.workidleclicker.stat;

public class FloatStat extends BaseStat<Float>
{
    public FloatStat(String name, float defaultValue)
    {
        super(name, defaultValue);
    }

    /**
     * The only constructor here that can make a non-persistent stat, which is then never saved.
     */
    public FloatStat(String name, Float defaultValue, boolean persistent)
    {
        super(name, defaultValue, persistent);
    }

    @Override
    public Float add(Float a, Float b)
    {
        return a + b;
    }

    @Override
    public Float parse(String string)
    {
        return new Float(string);
    }

    @Override
    public int compare(Float a, Float b)
    {
        // Float.compareTo orders NaN above every other value and -0.0 below 0.0.
        return a.compareTo(b);
    }

    @Override
    public Float subtract(Float a, Float b)
    {
        return a - b;
    }
}
