/*
 * Timed boost lasting 180 seconds that lowers the task count per level by the constructor bonus
 * plus an upgrade effect. Both activation and end ask the task manager to refresh, so task counts
 * are recomputed when the reduction starts and again when it stops.
 */
package com.evtaren.workidleclicker.boost;

import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.gameplay2.UpgradeManager;

public class InternBoost extends TimedBoost {

    public int taskBonus;

    public InternBoost(int taskBonus) {
        super("Hire An Intern", 180);

        this.taskBonus = taskBonus;

        setIcon(GameState.Assets.getRegion("icon_boosts0005"));
    }

    @Override
    public String getDescription() {
        return getTaskReduction() + " tasks less on each level. Lasts " + NumberFormatter.format(getDuration() / 60) + " minutes";
    }

    @Override
    public void onEnd() {
        GameState.Game.getTaskManager().refresh();
    }

    @Override
    public int getTaskReduction() {
        // The float upgrade effect is truncated toward zero before adding, so bonus 2 with effect
        // 1.9 gives 3 tasks.
        return taskBonus + (int) GameState.Game.getUpgradeManager().getEffect(UpgradeManager.UpgradeEffect.OUTSOURCING_BOOST_ADD);
    }

    @Override
    public void onActivate() {
        GameState.Game.getTaskManager().refresh();
    }

}
