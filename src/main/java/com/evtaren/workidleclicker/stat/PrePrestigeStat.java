/*
 * Handles the pre-prestige currency as a floored Amount. Increases feed the pre-prestige earned
 * stat and decreases feed the spent stat in GameState.gameStats, each flushed. Events go to
 * GdxFIRAnalytics under the virtual currency names and to the app's Analytics. Only decrease is
 * overridden for spending, so spends are never logged with a place or item.
 */
package com.evtaren.workidleclicker.stat;

import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.numbers.Amount;

import java.util.HashMap;
import java.util.Map;

import pl.mk5.gdx.fireapp.GdxFIRAnalytics;
import com.evtaren.workidleclicker.effects.Analytics;

public class PrePrestigeStat extends BigStat
{
    public PrePrestigeStat()
    {
        super("PrePrestigeStat");
    }

    public void logEarn(Amount value, String place, String item)
    {
        Map<String, String> params = new HashMap<>();
        // The item is not put in this map; place and item reach only Analytics.
        params.put("virtual_currency_name", "prePrestige");
        params.put("value", String.valueOf(value));
        GdxFIRAnalytics.instance().logEvent("earn_virtual_currency", params);
        Analytics.earnPrePrestige(value.floatValue(), place, item);
    }

    @Override
    public void increase(Amount value, boolean refresh)
    {
        // Flooring comes before storing, so fractional parts never reach the stored value or the
        // earned stat.
        value = value.floor();
        super.increase(value, refresh);
        GameState.gameStats.getPrePrestigeEarnedStat().increase(value, true);
    }

    public void add(Amount value, boolean refresh, String place, String item) { increaseAndLog(value, refresh, place, item); }

    /**
     * Bypasses the override through super.increase, so the earned stat is increased once and the
     * floored value is what gets logged.
     */
    public void increaseAndLog(Amount value, boolean refresh, String place, String item)
    {
        value = value.floor();
        super.increase(value, refresh);
        GameState.gameStats.getPrePrestigeEarnedStat().increase(value, true);
        logEarn(value, place, item);
    }

    public void logSpend(Amount value, String place, String item)
    {
        Map<String, String> params = new HashMap<>();
        if (item != null)
            params.put("item_name", item);
        params.put("virtual_currency_name", "prePrestige");
        params.put("value", String.valueOf(value));
        GdxFIRAnalytics.instance().logEvent("spend_virtual_currency", params);
        Analytics.spendPrePrestige(value.floatValue(), place, item);
    }

    @Override
    public void decrease(Amount value, boolean refresh)
    {
        // Each decrease is recorded as spent and logged with a null place and item, so no
        // item_name key is added.
        value = value.floor();
        super.decrease(value, refresh);
        GameState.gameStats.getPrePrestigeSpentStat().increase(value, true);
        logSpend(value, null, null);
    }
}
