/*
 * Treats the stored value as an amount capped by a recorded limit. Increases are clipped to the
 * remaining room (recorded minus value). setRecorded replaces the limit and announces it on a
 * separate history signal. Value changes still reach listeners through BaseStat's dirty flag.
 */
package com.evtaren.workidleclicker.stat;

import com.evtaren.workidleclicker.events.Signal;
import com.evtaren.workidleclicker.numbers.Amount;

public class CpuStat extends BigStat
{
    /**
     * Copied into with set rather than replaced, so history listeners always get this same object.
     */
    private Amount recorded = new Amount(0L);

    public CpuStat()
    {
        super("CPUStat");
    }

    /**
     * Passes refresh false, so the save data is written but not flushed.
     */
    public void addAmount(Amount amount)
    {
        this.increase(amount, false);
    }

    @Override
    public void increase(Amount value, boolean refresh)
    {
        // Never grow beyond what is still available.
        super.increase(value.min(getAvailable()), refresh);
    }

    public void setRecorded(Amount amount)
    {
        recorded.set(amount);
        history.dispatch(recorded);
    }

    public void subtractAmount(Amount amount)
    {
        this.decrease(amount, false);
    }

    @Override
    public void decrease(Amount value, boolean refresh)
    {
        super.decrease(value, refresh);
    }

    public Amount getAvailable()
    {
        return recorded.subtract(value);
    }

    public float getRatio()
    {
        // Returns -1 when recorded is zero, so the division is never done. Otherwise, value 80
        // with recorded 100 gives 0.8.
        return recorded.isZero() ? -1 : value.divide(recorded).floatValue();
    }

    public Amount getRecorded()
    {
        return recorded;
    }

    public Amount getStored()
    {
        return getValue();
    }

    public Amount getLimit()
    {
        return recorded;
    }

    public Signal<BaseStat<Amount>> onStoredChanged()
    {
        return getListeners();
    }

    public Signal<Amount> onLimitChanged()
    {
        return history;
    }

    public Signal<Amount> getHistory()
    {
        return history;
    }

    private Signal<Amount> history = new Signal<>();
}
