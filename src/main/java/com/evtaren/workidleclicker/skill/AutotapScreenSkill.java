/*
 * Five-second skill that taps the current screen's monitor at random points while it is active.
 * Skill.tick drives update, which fires a tap every 0.05 seconds. The duration grows with a
 * truncated upgrade effect, and starting or ending the skill does nothing extra.
 */
package com.evtaren.workidleclicker.skill;

import com.badlogic.gdx.math.MathUtils;
import com.evtaren.workidleclicker.GameConstants;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.gameplay2.UpgradeManager;
import com.evtaren.workidleclicker.screen.MonitorScreen;

public class AutotapScreenSkill extends Skill {

    private float timer = 0;

    public AutotapScreenSkill() {
        // The arguments are cooldown 0 and base duration 5 seconds; the page unlock key is stored
        // for the requirement lookup.
        super("autotapScreenSkill", GameState.Assets.getRegion("icon_boosts0001"), GameConstants.labUpgradeBaseCost, 0, 5);
        setPageUnlock("AutotapScreenASkill1");
    }

    @Override
    public void update(float delta) {
        timer -= delta;
        if (timer <= 0) {
            // Resetting to 0.05 after a tap gives about 20 taps per second. The first tap fires
            // immediately because the timer starts at 0.
            timer = 0.05f;
            MonitorScreen monitor = GameState.Game.getScreenManager().getCurrentScreen().getMonitorScreen();
            // The x position is uniform across the monitor's width, and the second argument is
            // always 0.5.
            monitor.onTap(MathUtils.random(0, monitor.getWidth()), 0.5f);
        }
    }

    @Override
    public float getDuration() {
        // An effect of 2.9 is truncated to 2, giving 7 seconds.
        return super.getDuration() +
                (int)GameState.Game.getUpgradeManager().getEffect(UpgradeManager.UpgradeEffect.AUTO_SCREEN_SKILL_ADD);
    }

    @Override
    public String getDescription() {
        return "Autotap screen for " + NumberFormatter.format(getDuration()) + " seconds";
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onStart() {

    }
}
