/*
 * Upgrade whose requirement is that every upgrade named in requiredKeys, looked up from the hub's
 * unlocks on refresh, is both available and bought.
 */
package com.evtaren.workidleclicker.upgrade;

import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.numbers.Amount;

public class RequirementUpgrade extends Upgrade {
    private Array<Upgrade> requirements = new Array<Upgrade>();
    private String[] requiredKeys;

    public RequirementUpgrade(String key, String name, Amount icon, String ... requiredKeys) {
        super(key,name,icon);
        this.requiredKeys = requiredKeys;
    }

    @Override
    public void refresh() {
        requirements.addAll(GameState.hub.getUnlocks().findSkills(requiredKeys));
    }

    @Override
    public boolean meetsRequirement() {
        // With no requirements collected, for example before refresh, the loop is skipped and the
        // method returns true.
        for (Upgrade requirement : requirements) {
            if (!requirement.isAvailable() || !requirement.isBought()) {
                return false;
            }
        }
        return true;
    }
}
