/*
 * Prices a passive upgrade from the shared per-level cost, doubled once per tier when the prestige
 * entry for its item key is active, plus the shared cost calculator's amount scaled by an
 * upgrade-manager effect.
 */
package com.evtaren.workidleclicker.levels;

import com.evtaren.workidleclicker.GameConstants;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.gameplay2.UpgradeManager.UpgradeEffect;

public class PassiveUpgrade extends Upgrade implements com.evtaren.workidleclicker.gameplay.levels.Passive {

	public PassiveUpgrade(String keyPrefix, String subtitle, String title, String itemKey, String firstDescription, Amount baseCost, Amount upgradeCost) {
		super(keyPrefix, subtitle, title, itemKey, firstDescription, baseCost, upgradeCost);
	}

	@Override
	public Amount getCost(int lvl, boolean useMultipliers) {
		Amount cost = super.getCost(lvl, useMultipliers);
		// The tier is looked up at the current level, not at lvl; for example, a tier of 3
		// multiplies the cost by 2^3 = 8.
		if (GameState.hub.getPrestige().isActive(getItemKey())) {
			cost = cost.timesDouble(Math.pow(2, GameConstants.clickLevelTiers.get(getLevel())));
		}
		return cost.plus(GameState.hub.getCostCalculator().getAmount(useMultipliers).times(
			GameState.hub.getUpgradeManager().getEffect(UpgradeEffect.TOTAL_WHS_TO_TAP_WH_MUL))
		);
	}

	@Override public boolean canAfford(boolean applyMultipliers) {
		return false;
	}
}
