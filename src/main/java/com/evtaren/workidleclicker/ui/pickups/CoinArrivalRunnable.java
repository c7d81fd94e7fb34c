/*
 * Runs at the end of a coin's flight. It credits the coin's stat with its floored amount, passing
 * true, then pulses the side panel item the coin flew to.
 */
package com.evtaren.workidleclicker.ui.pickups;

import com.evtaren.workidleclicker.ui.hud.SidePanel;

class CoinArrivalRunnable implements Runnable
{
    final Coin coin;
    final SidePanel.ItemButton item;

    CoinArrivalRunnable(Coin coin, SidePanel.ItemButton item)
    {
        this.coin = coin;
        this.item = item;
    }

    @Override
    public void run()
    {
        this.coin.stat.increase(this.coin.amount, true);
        this.item.pulse();
    }
}
