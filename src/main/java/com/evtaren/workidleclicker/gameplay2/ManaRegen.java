/*
 * Holds the player's mana as a BigStat, lets purchases check and spend it, and regenerates it from
 * the time elapsed since the last refill. Capacity and refill rate are each a base constant plus a
 * flat upgrade effect plus the summed bonuses of one multiplier type, recomputed on every call.
 * applyOfflineRefill is the only regeneration path: it moves lastRefillTime to now, adds rate
 * times elapsed time up to the room left below the maximum, and puts the new time in the save
 * data.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.evtaren.workidleclicker.GameConstants;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.SaveManager;
import com.evtaren.workidleclicker.effects.Clock;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.multiplier.ScalableBonus;
import com.evtaren.workidleclicker.multiplier.TimedBonus;
import com.evtaren.workidleclicker.stat.BigStat;

public class ManaRegen {
    public BigStat mana;

    public long lastRefillTime;

    /**
     * Without a saved time the refill clock starts now, so the first refill adds almost nothing.
     */
    public ManaRegen() {
        this.lastRefillTime = SaveManager.getInstance().getSaveData().getLong("lastManaRefillTime", Clock.now());
        this.mana = new BigStat("mana", GameConstants.ManaMaxCalc);
    }

    public void refillMana() {
        this.mana.setValue(this.getMaxMana(), true);
    }

    /**
     * A cost equal to the current mana counts as affordable.
     */
    public boolean canAfford(Amount cost) {
        return this.mana.getValue().compareTo(cost) >= 0;
    }

    public Amount getMana() {
        return this.mana.getValue();
    }

    /**
     * Returns false and leaves mana untouched when the cost exceeds the balance.
     */
    public boolean trySpend(Amount cost) {
        if (!this.canAfford(cost))
            return false;

        this.mana.decrease(cost, true);
        return true;
    }

    /**
     * Computes base + flat upgrade + the bought capacity unlocks (ScalableBonus).
     */
    public Amount getMaxMana() {
        return GameConstants.ManaMaxCalc
            .plus((double)GameState.Game.getUpgradeManager().getEffect(UpgradeManager.UpgradeEffect.MANA_MAX_ADD))
            .plus(GameState.Game.getMultiplier().sumBonus(ScalableBonus.class));
    }

    /**
     * Same shape as the maximum: base + flat upgrade + the bought regeneration unlocks (TimedBonus).
     */
    public Amount getRefillRate() {
        return GameConstants.ManaRefillCalc
            .plus((double)GameState.Game.getUpgradeManager().getEffect(UpgradeManager.UpgradeEffect.MANA_REFILL_ADD))
            .plus(GameState.Game.getMultiplier().sumBonus(TimedBonus.class));
    }

    /**
     * Puts the time in the save data without calling save.
     */
    public void saveRefillTime() {
        SaveManager.getInstance().getSaveData().putLong("lastManaRefillTime", this.lastRefillTime);
    }

    public void applyOfflineRefill() {
        // The elapsed value is divided by 1000 below before the rate is applied.
        long seconds = Clock.elapsedSince(this.lastRefillTime);
        // The clock moves to now before the refill, so the next call only counts time after this
        // one.
        this.lastRefillTime = Clock.now();

        // The refill is capped at the room left below the maximum
        Amount refillCap = this.getMaxMana().minus(this.mana.getValue());
        // Example: elapsed 5000 at rate 2 gives 10, but with maximum 100 and mana 95 only 5 is
        // added.
        Amount refill = this.getRefillRate().times(seconds / 1000f).min(refillCap);

        this.mana.increase(refill, true);
        this.saveRefillTime();
    }

    public Amount getAmount() {
        return this.getMana();
    }

    public Amount getCapacity() {
        return this.getMaxMana();
    }

    public Amount getRate() {
        return this.getRefillRate();
    }

    /**
     * Brings mana up to date after the capacity or rate changed.
     */
    public void refresh() {
        this.applyOfflineRefill();
    }
}
