/*
 * Stores a statistic as a boxed Integer, using int arithmetic, Integer.compareTo ordering and the
 * Integer string constructor for loading.
 */
package com.evtaren.workidleclicker.stat;

public class IntegerStat extends BaseStat<Integer>
{
    /**
     * The default is 0 and the stat is always persistent.
     */
    public IntegerStat(String name)
    {
        super(name, 0);
    }

    public IntegerStat(String name, Integer defaultValue)
    {
        super(name, defaultValue);
    }

    @Override
    public Integer add(Integer a, Integer b)
    {
        // The int addition wraps on overflow, so Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE.
        return a + b;
    }

    @Override
    public Integer parse(String string)
    {
        return new Integer(string);
    }

    @Override
    public int compare(Integer a, Integer b)
    {
        return a.compareTo(b);
    }

    @Override
    public Integer subtract(Integer a, Integer b)
    {
        return a - b;
    }
}
