/*
 * Handles gems as an Integer stat. Every increase also feeds the gems earned stat in
 * GameState.gameStats. Spending is recorded in the gems spent stat only through logSpend, which
 * decreaseAndLog and spend call. Earn and spend events go to GdxFIRAnalytics and to the app's
 * Analytics.
 */
package com.evtaren.workidleclicker.stat;

import com.evtaren.workidleclicker.GameState;

import java.util.HashMap;
import java.util.Map;

import pl.mk5.gdx.fireapp.GdxFIRAnalytics;
import com.evtaren.workidleclicker.effects.Analytics;

public class GemStat extends IntegerStat
{
    public GemStat()
    {
        super("GemStat");
    }

    public void logEarn(Integer value, String whereFrom, String itemName)
    {
        Map<String, String> params = new HashMap<>();
        params.put("virtual_currency_name", "gems");
        params.put("value", String.valueOf(value));
        GdxFIRAnalytics.instance().logEvent("earn_virtual_currency", params);
        Analytics.earnGems(value.floatValue(), whereFrom, itemName);
    }

    @Override
    public void increase(Integer value, boolean refresh)
    {
        // Adds to the gems earned stat with a flush, whatever refresh was passed.
        super.increase(value, refresh);
        GameState.gameStats.getGemsEarnedStat().increase(value, true);
    }

    public void add(Integer value, boolean refresh, String whereFrom, String itemName) { increaseAndLog(value, refresh, whereFrom, itemName); }

    public void increase(Integer value, boolean refresh, String whereFrom, String itemName) { increaseAndLog(value, refresh, whereFrom, itemName); }

    /**
     * This calls super.increase rather than this.increase, so the earned stat is added to once
     * here and not twice.
     */
    public void increaseAndLog(Integer value, boolean refresh, String whereFronm, String itemName)
    {
        super.increase(value, refresh);
        GameState.gameStats.getGemsEarnedStat().increase(value, true);
        logEarn(value, whereFronm, itemName);
    }

    public void logSpend(Integer value, String whereTo, String itemName)
    {
        // The spent stat is updated inside this logging method. A plain inherited decrease, which
        // does not call it, lowers the gems without counting them as spent.
        GameState.gameStats.getGemsSpentStat().increase(value, true);
        Map<String, String> params = new HashMap<>();
        if (itemName != null)
            params.put("item_name", itemName);
        params.put("virtual_currency_name", "gems");
        params.put("value", String.valueOf(value));
        GdxFIRAnalytics.instance().logEvent("spend_virtual_currency", params);
        // The value goes to Analytics as intValue, while logEarn passes floatValue.
        Analytics.spendGems(value.intValue(), whereTo, itemName);
    }

    public void spend(Integer value, boolean refresh, String where, String itemName) { decreaseAndLog(value, refresh, where, itemName); }

    public void decreaseAndLog(Integer value, boolean refresh, String where, String itemName)
    {
        // This goes straight to BaseStat.decrease, so nothing here stops the count from going
        // below zero.
        super.decrease(value, refresh);
        logSpend(value, where, itemName);
    }
}
