/*
 * Instant skill that, on activation, takes one call of the cash manager's produce result and
 * scales it by 15. It adds the scaled amount to the bank account and refreshes the game screen.
 * The quarter-second duration makes the next tick end it almost at once.
 */
package com.evtaren.workidleclicker.skill;

import com.evtaren.workidleclicker.GameConstants;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.GameText;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.numbers.Amount;

public class CpuInstantSkill extends Skill {

    /**
     * Number of seconds of output granted; it is also shown in the description.
     */
    private float timer = 15.0f;

    public CpuInstantSkill() {
        // Cooldown 0 and duration 0.25 seconds, so tick deactivates the skill at the first frame
        // 0.25 seconds after activation.
        super("cpuInstantSkill", GameState.Assets.getRegion("icon_boosts0004"), GameConstants.factoryUpgradeBaseCost, 0, 0.25f);
        setPageUnlock("CPUInstASkill1");
    }

    @Override
    public void update(float delta) {

    }

    @Override
    public String getDescription() {
        return "Instantly produce " + NumberFormatter.format(timer) + " sec worth of current  " + GameText.PROCESSORS + " production";
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onStart() {
        Amount production = GameState.Game.getCashManager().produce(true);
        // The amount is scaled by 15 before it is added, so a production of 4 grants 60.
        production.timesAssign(timer);
        GameState.Bank.getAccount().add(production);
        GameState.Game.getGameScreen().refresh();
    }
}
