/*
 * Handles the prestige currency as a floored Amount. Increases also feed the prestige earned stat,
 * and decreases feed the prestige spent stat, in GameState.gameStats. Labelled earnings and every
 * decrease are reported to GdxFIRAnalytics under the virtual currency events and to the app's
 * Analytics. Decreases carry no place or item, because only the plain decrease override exists
 * here.
 */
package com.evtaren.workidleclicker.stat;

import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.numbers.Amount;

import java.util.HashMap;
import java.util.Map;

import pl.mk5.gdx.fireapp.GdxFIRAnalytics;
import com.evtaren.workidleclicker.effects.Analytics;

public class PrestigeStat extends BigStat
{
    public PrestigeStat()
    {
        super("PrestigeStat");
    }

    public void logEarn(Amount value, String place, String item)
    {
        Map<String, String> params = new HashMap<>();
        // The map always carries the currency name and value; item and place go only to Analytics.
        params.put("virtual_currency_name", "prestige");
        params.put("value", String.valueOf(value));
        GdxFIRAnalytics.instance().logEvent("earn_virtual_currency", params);
        Analytics.earnPrestige(value.floatValue(), place, item);
    }

    @Override
    public void increase(Amount value, boolean refresh)
    {
        // Flooring first keeps the stored value and the earned stat in whole units, so 3.9 adds 3
        // to each.
        value = value.floor();
        super.increase(value, refresh);
        GameState.gameStats.getPrestigeEarnedStat().increase(value, true);
    }

    public void add(Amount value, boolean refresh, String place, String item) { increaseAndLog(value, refresh, place, item); }

    /**
     * Uses super.increase so the earned stat is not added twice. The floored value is both stored
     * and logged.
     */
    public void increaseAndLog(Amount value, boolean refresh, String place, String item)
    {
        value = value.floor();
        super.increase(value, refresh);
        GameState.gameStats.getPrestigeEarnedStat().increase(value, true);
        logEarn(value, place, item);
    }

    public void logSpend(Amount value, String place, String item)
    {
        Map<String, String> params = new HashMap<>();
        if (item != null)
            params.put("item_name", item);
        params.put("virtual_currency_name", "prestige");
        params.put("value", String.valueOf(value));
        GdxFIRAnalytics.instance().logEvent("spend_virtual_currency", params);
        Analytics.spendPrestige(value.floatValue(), place, item);
    }

    @Override
    public void decrease(Amount value, boolean refresh)
    {
        // A decrease always counts as spending, is flushed into the spent stat, and is logged with
        // a null item, so item_name is omitted.
        value = value.floor();
        super.decrease(value, refresh);
        GameState.gameStats.getPrestigeSpentStat().increase(value, true);
        logSpend(value, null, null);
    }
}
