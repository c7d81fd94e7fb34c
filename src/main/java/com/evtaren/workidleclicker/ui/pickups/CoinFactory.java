/*
 * Builds coins of one subtype for an amount, and records an earned amount under two string keys.
 */
package com.evtaren.workidleclicker.ui.pickups;

import com.evtaren.workidleclicker.numbers.Amount;

public interface CoinFactory<T extends Coin>
{
    T create(Amount amount);

    void register(Amount increase, String id, String category);
}
