/*
 * Timed boost lasting 180 seconds whose processor multiplier is the constructor bonus plus an
 * upgrade effect. The description shows that multiplier and the duration divided by 60 as minutes,
 * and starting or ending the boost does nothing extra.
 */
package com.evtaren.workidleclicker.boost;

import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.GameText;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.gameplay2.UpgradeManager;

public class OverclockBoost extends TimedBoost {

    public float processorBonus;

    public OverclockBoost(float processorBonus) {
        super("Overclock Your Computer", 180);

        this.processorBonus = processorBonus;

        setIcon(GameState.Assets.getRegion("icon_boosts0004"));
    }

    @Override
    public String getDescription() {
        return "Processors make x" + NumberFormatter.format(getProcessorBoost()) + " " + GameText.PROCESSORS + ". Lasts " + NumberFormatter.format(getDuration() / 60) + " minutes";
    }

    @Override
    public void onEnd() {

    }

    @Override
    public float getProcessorBoost() {
        // Read on each call rather than stored, so the result follows the current upgrade level;
        // bonus 2 with effect 1 gives x3.
        return processorBonus + GameState.Game.getUpgradeManager().getEffect(UpgradeManager.UpgradeEffect.PROCESSORS_BOOST_ADD);
    }

    @Override
    public void onActivate() {

    }

}
