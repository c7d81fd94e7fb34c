/*
 * Upgrade whose requirement is met when the hub's progress value is at least threshold, read
 * afresh on each call; an equal value passes.
 */
package com.evtaren.workidleclicker.upgrade;

import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.numbers.Amount;

public class ThresholdUpgrade extends Upgrade {
    private int threshold;

    public ThresholdUpgrade(String key, String name, Amount icon, int threshold) {
        super(key, name, icon);
        this.threshold = threshold;
    }

    @Override
    public boolean meetsRequirement() {
        return GameState.hub.getProgress().getValue() >= threshold;
    }
}
