/*
 * Purchase button of a minion row. It prices a purchase of a chosen number of levels using the
 * current sale efficiency and applies the purchase to the upgrade. It then asks the owning page to
 * refresh and logs the level-up to two analytics services.
 */
package com.evtaren.workidleclicker.ui.minion;

import com.evtaren.workidleclicker.effects.Analytics;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.levels.PassiveUpgrade;
import com.evtaren.workidleclicker.levels.Upgrade;
import com.evtaren.workidleclicker.ui.SaleButton;

import java.util.HashMap;
import java.util.Map;

import pl.mk5.gdx.fireapp.GdxFIRAnalytics;

public class MinionUpgradeButton extends SaleButton {
    private Upgrade minion;
    private MinionRow panel;

    public MinionUpgradeButton(MinionRow panel, Upgrade minion) {
        this.minion = minion;
        this.panel = panel;
    }

    @Override
    public Amount valueAt(int index) {
        // index is the number of levels to buy; the base cost for them is scaled by the sale
        // efficiency and rounded.
        return minion.getNextCostFor(index).multiply(new Amount(GameState.hub.getSale().getEfficiency())).round();
    }

    @Override
    public void applyPurchase(int index) {
        // the page is rebuilt while the row may still be hidden or just unlocking others
        boolean skillApply = minion.getLevel() < 1 || (minion instanceof PassiveUpgrade && minion.getLevel() < 2);

        minion.addLevels(index);
        panel.getPage().refresh(skillApply);

        Map<String, String> map = new HashMap<String, String>();
        // The event parameters record the level after the purchase.
        map.put("level", String.valueOf(minion.getLevel()));
        map.put("character", minion.getKeyPrefix());
        GdxFIRAnalytics.instance().logEvent("level_up", map);

        Analytics.trackEvent("Play:MinionBought:"+minion.getKeyPrefix(), minion.getLevel());

    }

    @Override
    public String getTitle() {
        return minion.getKeyPrefix();
    }

    @Override
    public String getSubtitle() {
        return "Minion";
    }
}
