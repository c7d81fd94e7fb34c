/*
 * Thirty-second skill that marks itself as a processor multiplier with a factor of 3 and an
 * additive bonus of 0. The description shows the factor and the whole-second duration. The
 * duration grows with a truncated upgrade effect, and starting or ending the skill has no side
 * effect.
 */
package com.evtaren.workidleclicker.skill;

import com.evtaren.workidleclicker.GameConstants;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.GameText;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.multiplier.CpuMultiplier;
import com.evtaren.workidleclicker.gameplay2.UpgradeManager;

public class CpuMulSkill extends Skill implements CpuMultiplier {

    public CpuMulSkill() {
        super("cpuMulSkill", GameState.Assets.getRegion("icon_boosts0004"), GameConstants.spaceUpgradeBaseCost, 0, 30);
        setPageUnlock("CPUMulASkill1");
    }

    @Override
    public float getBonus() {
        // Zero, so only the factor of 3 contributes.
        return 0;
    }

    @Override
    public void update(float delta) {

    }

    @Override
    public float getMultiplier() {
        return 3;
    }

    @Override
    public float getDuration() {
        // Base 30 plus the integer part of the upgrade effect; an effect of 5.5 gives 35 seconds.
        return super.getDuration() +
                (int)GameState.Game.getUpgradeManager().getEffect(UpgradeManager.UpgradeEffect.CPU_MUL_SKILL_ADD);
    }

    @Override
    public String getDescription() {
        // The duration is cast to int for display, so 35.0 shows as 35.
        return "Processors make x" + NumberFormatter.format(getMultiplier()) + " " + GameText.PROCESSORS + " for " + (int) getDuration() + " seconds";
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onStart() {

    }
}
