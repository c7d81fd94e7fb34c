/*
 * Handles the event currency as a floored Amount. Every increase and decrease also feeds a
 * separate earned or spent stat in GameState.gameStats, and that stat is flushed. Spends and
 * labelled earnings are reported both through GdxFIRAnalytics under the virtual currency events
 * and through the app's Analytics.
 */
package com.evtaren.workidleclicker.stat;

import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.numbers.Amount;

import java.util.HashMap;
import java.util.Map;

import pl.mk5.gdx.fireapp.GdxFIRAnalytics;
import com.evtaren.workidleclicker.effects.Analytics;

public class EventStat extends BigStat
{
    public EventStat()
    {
        super("EventStat");
    }

    public void logEarn(Amount value, String whereFrom, String itemName)
    {
        // The parameter map always carries the currency name and value, never an item name.
        // whereFrom and itemName go only to Analytics.
        Map<String, String> params = new HashMap<>();
        params.put("virtual_currency_name", "event");
        params.put("value", String.valueOf(value));
        GdxFIRAnalytics.instance().logEvent("earn_virtual_currency", params);
        Analytics.earnEvent(value.floatValue(), whereFrom, itemName);
    }

    @Override
    public void increase(Amount value, boolean refresh)
    {
        // Flooring comes first, so the stored value and the earned stat both get the same whole
        // amount.
        value = value.floor();
        super.increase(value, refresh);
        GameState.gameStats.getEventEarnedStat().increase(value, true);
    }

    public void increase(Amount value, String whereFrom, String itemName)
    {
        // The refresh value is fixed at true. logEarn receives the amount as passed in, before the
        // override floors it.
        increase(value, true);
        logEarn(value, whereFrom, itemName);
    }

    public void logSpend(Amount value, String whereTo, String itemName)
    {
        Map<String, String> params = new HashMap<>();
        if (itemName != null)
            params.put("item_name", itemName);
        params.put("virtual_currency_name", "event");
        params.put("value", String.valueOf(value));
        GdxFIRAnalytics.instance().logEvent("spend_virtual_currency", params);
        Analytics.spendEvent(value.floatValue(), whereTo, itemName);
    }

    @Override
    public void decrease(Amount value, boolean refresh)
    {
        value = value.floor();
        super.decrease(value, refresh);
        GameState.gameStats.getEventSpentStat().increase(value, true);

        // A plain decrease is still logged as a spend, with no place and no item, so the map gets
        // no item_name.
        logSpend(value, null, null);
    }
}
