/*
 * Runs when a pickup reaches the income display. It credits the coins stat with the pickup's
 * floored amount, passing true, then animates the display's icon.
 */
package com.evtaren.workidleclicker.ui.pickups;

import com.evtaren.workidleclicker.GameState;

class PickupCollectRunnable implements Runnable
{
    final Pickup pickup;

    PickupCollectRunnable(Pickup pickup)
    {
        this.pickup = pickup;
    }

    @Override
    public void run()
    {
        GameState.Stats.getCoins().increase(this.pickup.amount, true);
        GameState.Game.getHud().getIncomeDisplay().animateIcon();
    }
}
