/*
 * Untimed boost that passes a number of hours at once. Activation asks the game screen to start
 * advancing time, which returns a delay in seconds, then queues a callback that runs after that
 * delay and adds the hours to the time manager.
 */
package com.evtaren.workidleclicker.boost;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.gameplay2.UpgradeManager;

public class TimeTravelBoost extends Boost {

    private float hours;

    public TimeTravelBoost(float hours) {
        super("Travel In Time");

        this.hours = hours;

        setIcon(GameState.Assets.getRegion("icon_boosts0006"));
    }

    @Override
    public String getDescription() {
        return "Pass " + NumberFormatter.format(getHours()) + " hour(s) instantly.";
    }

    @Override
    public void onActivate() {
        // The returned value is used as the delay before the hours are actually added.
        float secs = GameState.Game.getGameScreen().advanceTime(true, true);
        // Actions.sequence runs the delay first and the callback second, so the time is added only
        // after the screen's transition.
        GameState.Game.getGameScreen().addAction(Actions.sequence(Actions.delay(secs), Actions.run(new TravelTimeCallback(this))));
    }

    public float getHours() {
        // Base hours plus an upgrade effect, read when the callback runs; 1 hour with effect 0.5
        // gives 1.5.
        return hours + GameState.Game.getUpgradeManager().getEffect(UpgradeManager.UpgradeEffect.TIME_BOOST_ADD);
    }

}
