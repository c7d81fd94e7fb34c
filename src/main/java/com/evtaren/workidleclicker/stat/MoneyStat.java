/*
 * Handles coins as a floored Amount. Each increase or decrease path updates the stored value, then
 * the money earned or spent stat in GameState.gameStats, which is flushed. Spends and labelled
 * earnings are reported to GdxFIRAnalytics under the virtual currency events and to the app's
 * Analytics.
 */
package com.evtaren.workidleclicker.stat;

import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.numbers.Amount;

import java.util.HashMap;
import java.util.Map;

import pl.mk5.gdx.fireapp.GdxFIRAnalytics;
import com.evtaren.workidleclicker.effects.Analytics;

public class MoneyStat extends BigStat
{
    public MoneyStat()
    {
        super("MoneyStat");
    }

    public void logEarn(Amount value, String whereFrom, String itemName)
    {
        Map<String, String> params = new HashMap<>();
        params.put("virtual_currency_name", "coins");
        params.put("value", String.valueOf(value));
        GdxFIRAnalytics.instance().logEvent("earn_virtual_currency", params);
        Analytics.earnCoins(value.floatValue(), whereFrom, itemName);
    }

    @Override
    public void increase(Amount value, boolean refresh)
    {
        // Flooring first means the stored value and the earned stat get the same whole amount. For
        // example, 2.7 becomes 2 in both.
        value = value.floor();
        super.increase(value, refresh);
        GameState.gameStats.getMoneyEarnedStat().increase(value, true);
    }

    public void add(Amount value, boolean refresh, String whereFrom, String itemName) { increaseAndLog(value, refresh, whereFrom, itemName); }

    /**
     * This calls super.increase directly, so the earned stat is updated once here and not again
     * inside the override. The logged value is already floored.
     */
    public void increaseAndLog(Amount value, boolean refresh, String whereFrom, String itemName)
    {
        value = value.floor();
        super.increase(value, refresh);
        GameState.gameStats.getMoneyEarnedStat().increase(value, true);
        logEarn(value, whereFrom, itemName);
    }

    public void logSpend(Amount value, String whereTo, String itemName)
    {
        Map<String, String> params = new HashMap<>();
        if (itemName != null)
            params.put("item_name", itemName);
        params.put("virtual_currency_name", "coins");
        params.put("value", String.valueOf(value));
        GdxFIRAnalytics.instance().logEvent("spend_virtual_currency", params);
        Analytics.spendCoins(value.floatValue(), whereTo, itemName);
    }

    @Override
    public void decrease(Amount value, boolean refresh)
    {
        // Every decrease counts as spending and is logged, with a null place and item here, so
        // item_name is left out of the map.
        value = value.floor();
        super.decrease(value, refresh);
        GameState.gameStats.getMoneySpentStat().increase(value, true);
        logSpend(value, null, null);
    }

    public void spend(Amount value, boolean refresh, String whereTo, String itemName) { decreaseAndLog(value, refresh, whereTo, itemName); }

    /**
     * This does the same as decrease but passes the caller's place and item to the log. It goes
     * through super.decrease so the spend is recorded once.
     */
    public void decreaseAndLog(Amount value, boolean refresh, String whereTo, String itemName)
    {
        value = value.floor();
        super.decrease(value, refresh);
        GameState.gameStats.getMoneySpentStat().increase(value, true);
        logSpend(value, whereTo, itemName);
    }
}
