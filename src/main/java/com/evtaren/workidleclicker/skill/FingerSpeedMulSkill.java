/*
 * Thirty-second skill that marks itself as a finger-speed multiplier with a factor of 3 and no
 * additive bonus. The description shows the factor and the whole-second duration. The duration
 * grows with a truncated upgrade effect, and starting or ending the skill does nothing extra.
 */
package com.evtaren.workidleclicker.skill;

import com.evtaren.workidleclicker.GameConstants;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.GameText;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.multiplier.FingerSpeedMultiplier;
import com.evtaren.workidleclicker.gameplay2.UpgradeManager;

public class FingerSpeedMulSkill extends Skill implements FingerSpeedMultiplier {

    public FingerSpeedMulSkill() {
        super("fingerSpeedMulSkill", GameState.Assets.getRegion("icon_boosts0003"), GameConstants.temporalUpgradeBaseCost, 0, 30);
        setPageUnlock("FingerSpeedMulASkill1");
    }

    @Override
    public float getBonus() {
        // Zero additive bonus, so the effect comes only from the multiplier of 3.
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
        // The upgrade effect is truncated before it is added; an effect of 4.8 gives 30 + 4 = 34
        // seconds.
        return super.getDuration() +
                (int)GameState.Game.getUpgradeManager().getEffect(UpgradeManager.UpgradeEffect.FINGER_SPEED_SKILL_ADD);
    }

    @Override
    public String getDescription() {
        // Shows the x3 factor and the duration truncated to whole seconds.
        return "Fingers do " + GameText.FINGERS + " x" + NumberFormatter.format(getMultiplier()) + " faster for " + (int)getDuration() + " seconds";
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onStart() {

    }
}
