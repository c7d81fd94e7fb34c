/*
 * Instant skill that, on activation, takes one call of the production manager's produce result and
 * scales it by 15. It deposits the scaled amount through the cash manager and refreshes the game
 * screen. Its quarter-second duration makes the next tick deactivate it almost at once.
 */
package com.evtaren.workidleclicker.skill;

import com.evtaren.workidleclicker.GameConstants;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.GameText;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.numbers.Amount;

public class WhsInstantSkill extends Skill {

    /**
     * Seconds of output granted per activation; it is also printed in the description.
     */
    private float timer = 15.0f;

    public WhsInstantSkill() {
        // Cooldown 0 and duration 0.25 seconds, so the skill stays active only briefly after
        // onStart.
        super("whsInstantSkill", GameState.Assets.getRegion("icon_boosts0005"), GameConstants.officeUpgradeBaseCost, 0, 0.25f);
        setPageUnlock("WHSInstASkill");
    }

    @Override
    public void update(float delta) {

    }

    @Override
    public String getDescription() {
        return "Instantly do " + NumberFormatter.format(timer) + " sec worth of all fingers " + GameText.FINGERS;
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onStart() {
        Amount production = GameState.Game.getProductionManager().produce(true);
        // Scaled before depositing, so a production of 2 yields a deposit of 30.
        production.timesAssign(timer);
        GameState.Game.getCashManager().deposit(production);
        GameState.Game.getGameScreen().refresh();
    }
}
