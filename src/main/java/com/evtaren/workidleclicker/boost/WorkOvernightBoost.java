/*
 * Timed boost lasting 180 seconds whose cash multiplier is the constructor bonus plus an upgrade
 * effect. The description shows that multiplier and the duration divided by 60 as minutes, and
 * starting or ending the boost has no side effect.
 */
package com.evtaren.workidleclicker.boost;

import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.GameText;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.gameplay2.UpgradeManager;

public class WorkOvernightBoost extends TimedBoost {

    public float cashBonus;

    public WorkOvernightBoost(float cashBonus) {
        super("Work Overnight", 180);

        this.cashBonus = cashBonus;

        setIcon(GameState.Assets.getRegion("icon_boosts0002"));
    }

    @Override
    public String getDescription() {
        return "Earn x" + NumberFormatter.format(getCashBoost()) + " " + GameText.CASH + ". Lasts " + NumberFormatter.format(getDuration() / 60) + " minutes";
    }

    @Override
    public void onEnd() {

    }

    @Override
    public float getCashBoost() {
        // Computed on each call, so upgrades apply even while the boost is running; bonus 2 with
        // effect 1 gives x3.
        return cashBonus + GameState.Game.getUpgradeManager().getEffect(UpgradeManager.UpgradeEffect.CASH_MUL_BOOST_ADD);
    }

    @Override
    public void onActivate() {

    }

}
