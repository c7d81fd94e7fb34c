/*
 * Thirty-second skill that marks itself as a cash multiplier with an additive bonus of 0.75 and a
 * neutral factor of 1. The actual effect depends on whoever reads these values while the skill is
 * active. The duration grows with a truncated upgrade effect.
 */
package com.evtaren.workidleclicker.skill;

import com.evtaren.workidleclicker.GameConstants;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.GameText;
import com.evtaren.workidleclicker.multiplier.CashMultiplier;
import com.evtaren.workidleclicker.gameplay2.UpgradeManager;

public class CashMulSkill extends Skill implements CashMultiplier {

    public CashMulSkill() {
        super("cashMulSkill", GameState.Assets.getRegion("icon_boosts0002"), GameConstants.bankUpgradeBaseCost, 0, 30);
        setPageUnlock("CashMulASkill1");
    }

    @Override
    public float getBonus() {
        // Additive bonus rather than a factor; the description turns it into 75% more.
        return 0.75f;
    }

    @Override
    public void update(float delta) {

    }

    @Override
    public float getMultiplier() {
        return 1;
    }

    @Override
    public float getDuration() {
        // Base 30 seconds plus the integer part of the upgrade effect; an effect of 10 gives 40
        // seconds.
        return super.getDuration() +
                (int)GameState.Game.getUpgradeManager().getEffect(UpgradeManager.UpgradeEffect.CASH_MUL_SKILL_ADD);
    }

    @Override
    public String getDescription() {
        // The bonus is multiplied by 100 and truncated, so 0.75 prints as 75, and the duration
        // also prints as a whole number.
        return "Earn " + (int)(getBonus() * 100) + "% "
                + GameText.CASH + " more for "
                + (int)getDuration() + " seconds";
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onStart() {

    }
}
