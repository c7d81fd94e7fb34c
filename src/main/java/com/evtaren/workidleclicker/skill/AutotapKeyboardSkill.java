/*
 * Five-second skill that repeatedly triggers the production manager's PassiveUpgrade entry while
 * it is active. Skill.tick calls update only while the skill is active, and update counts down a
 * private timer. Its duration can be extended by a truncated upgrade effect.
 */
package com.evtaren.workidleclicker.skill;

import com.evtaren.workidleclicker.GameConstants;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.levels.PassiveUpgrade;
import com.evtaren.workidleclicker.gameplay2.UpgradeManager;

public class AutotapKeyboardSkill extends Skill {

    private float timer = 0;

    public AutotapKeyboardSkill() {
        // The arguments are name, icon, target amount, cooldown 0 and base duration 5 seconds.
        super("autotapKeyboardSkill", GameState.Assets.getRegion("icon_boosts0005"), GameConstants.mineUpgradeBaseCost, 0, 5);
        setPageUnlock("activeBoostsPageUnlock");
    }

    @Override
    public void update(float delta) {
        timer -= delta;
        // The timer starts at 0, so the first trigger fires on the first active frame and then
        // every 0.05 seconds, about 20 times per second. The timer is not reset on reactivation.
        if (timer <= 0) {
            timer = 0.05f;
            GameState.Game.getProductionManager().activate(GameState.Game.getProductionManager().find(PassiveUpgrade.class));
        }
    }

    @Override
    public float getDuration() {
        // The upgrade effect is cast to int before adding, so an effect of 3.7 gives 5 + 3 = 8
        // seconds.
        return super.getDuration() +
                (int) GameState.Game.getUpgradeManager().getEffect(UpgradeManager.UpgradeEffect.AUTO_KEYBOARD_SKILL_ADD);
    }

    @Override
    public String getDescription() {
        return "Autotap keyboard for " + NumberFormatter.format(getDuration()) + " seconds";
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onStart() {

    }
}
