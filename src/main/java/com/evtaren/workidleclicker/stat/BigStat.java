/*
 * Fixes the stat's number type to Amount and delegates addition, subtraction, ordering and parsing
 * to Amount. Saved text is read back through the Amount string constructor.
 */
package com.evtaren.workidleclicker.stat;

import com.evtaren.workidleclicker.numbers.Amount;

public class BigStat extends BaseStat<Amount>
{
    /**
     * Starts at Amount.ZERO unless a default is given, and is always persistent.
     */
    public BigStat(String name)
    {
        super(name, Amount.ZERO);
    }

    public BigStat(String name, Amount defaultValue)
    {
        super(name, defaultValue);
    }

    @Override
    public Amount add(Amount a, Amount b)
    {
        return a.add(b);
    }

    @Override
    public int compare(Amount a, Amount b)
    {
        return a.compareTo(b);
    }

    @Override
    public Amount subtract(Amount a, Amount b)
    {
        return a.subtract(b);
    }

    @Override
    public Amount parse(String string)
    {
        return new Amount(string);
    }

}
