/*
 * Timed boost with a duration of 180 seconds whose finger multiplier is the constructor bonus plus
 * an upgrade effect. The description shows that multiplier and the duration divided by 60, so 180
 * reads as 3 minutes.
 */
package com.evtaren.workidleclicker.boost;

import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.GameText;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.gameplay2.UpgradeManager;

public class CoffeeBoost extends TimedBoost {

    public float fingerBonus;

    public CoffeeBoost(float fingerBonus) {
        super("Drink Coffee", 180);

        this.fingerBonus = fingerBonus;

        setIcon(GameState.Assets.getRegion("icon_boosts0003"));
    }

    @Override
    public String getDescription() {
        return "Fingers make x" + NumberFormatter.format(getFingerBoost()) + " " + GameText.FINGERS + ". Lasts " + NumberFormatter.format(getDuration() / 60) + " minutes";
    }

    @Override
    public void onEnd() {

    }

    @Override
    public float getFingerBoost() {
        // Recomputed on every call, so an upgrade bought while the boost runs changes it at once;
        // for example, bonus 2 plus effect 0.5 gives x2.5.
        return fingerBonus + GameState.Game.getUpgradeManager().getEffect(UpgradeManager.UpgradeEffect.WORKHOURS_BOOST_ADD);
    }

    @Override
    public void onActivate() {

    }

}
