/*
 * Models an upgrade that becomes ready again a set time after its last recorded click. The
 * duration shrinks with the prestige tier and the finger-speed multiplier, canAfford compares the
 * time since the inherited lastClickTime against it, and the total cost divides the per-level cost
 * by that duration.
 */
package com.evtaren.workidleclicker.levels;

import com.badlogic.gdx.utils.TimeUtils;
import com.evtaren.workidleclicker.GameConstants;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.multiplier.FingerSpeedMultiplier;

public class TimedUpgrade extends Upgrade {
	private float baseDuration;

	public TimedUpgrade(String keyPrefix, String subtitle, String title, String itemKey, String firstDescription, Amount baseCost, Amount upgradeCost, float baseDuration) {
		super(keyPrefix, subtitle, title,  itemKey, firstDescription, baseCost, upgradeCost);
		this.baseDuration = baseDuration;
	}

	public Amount getTotalCost(int index, boolean applyMultipliers) {
		return getCost(index, applyMultipliers).dividedBy(getDuration(applyMultipliers));
	}

	@Override
	public boolean canAfford(boolean applyMultipliers) {
		// A level of zero or below is never ready, however much time has passed.
		if (getLevel() <= 0) return false;
		float duration = getDuration(applyMultipliers);
		// Offers this duration to the HUD through setIfLower on every check, before the readiness
		// test.
		GameState.gameStats.getHud().setIfLower(duration, false);
		return getElapsedSeconds() / duration >= 1;
	}

	public float getDuration(boolean applyMultipliers) {
		float speedMultiplier = 1;
		float fingerMultiplier = 1;
		if (GameState.hub.getPrestige().isActive(getItemKey())) {
			speedMultiplier = (float) Math.pow(2, GameConstants.clickLevelTiers.get(getLevel()));
		}
		if (applyMultipliers) {
			fingerMultiplier = GameState.hub.getMultipliers().getMultiplier(FingerSpeedMultiplier.class);
		}
		// For example, a base of 60 s with tier 1 (speed 2) and finger multiplier 1.5 gives 60 / 2
		// / 1.5 = 20 s.
		return getBaseDuration() / speedMultiplier / fingerMultiplier;
	}

	public Amount getNextCost(boolean applyMultipliers) {
		return getTotalCost(getLevel(), applyMultipliers);
	}

	@Override
	public void addLevels(int value) {
		super.addLevels(value);
	}

	public float getBaseDuration() {
		return baseDuration;
	}

	public float getElapsedSeconds() {
		// Before any click or load, lastClickTime is 0, so the elapsed time is the whole epoch
		// clock and any upgrade with a level reads as ready.
		return (TimeUtils.millis() - lastClickTime) / 1000f;
	}
}
