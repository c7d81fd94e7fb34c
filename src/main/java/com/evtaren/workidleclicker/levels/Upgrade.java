/*
 * Holds the shared state of a levelled upgrade: the current and minimum level, the description
 * list, the base and per-level costs, and the time of the last click. Level and click time persist
 * under keys built from keyPrefix. addLevels, reset and recordClick write and flush them through
 * save, and load reads them back using the in-memory values as defaults. Subclasses decide
 * affordability and may reprice getCost, and spawnFingerIcon builds the floating finger sprite for
 * the current finger selection.
 */
package com.evtaren.workidleclicker.levels;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.TimeUtils;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.SaveManager;
import com.evtaren.workidleclicker.effects.CostCalculator;
import com.evtaren.workidleclicker.effects.Tweens;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.gameplay2.UpgradeManager.UpgradeEffect;
import com.badlogic.gdx.utils.Align;

public abstract class Upgrade implements com.evtaren.workidleclicker.gameplay.levels.LevelUpgrade {
	private String keyPrefix;
	private int level;
	private int minLevel;
	private Array<String> descriptions;
	/**
	 * getNextCostFor checks this map for the entry at level + 1 before computing a price.
	 */
	protected IntMap<Amount> cachedCosts;
	private String subtitle;
	private String title;
	private String itemKey;
	private Amount baseCost;
	private Amount upgradeCost;
	protected float xOffset;
	/**
	 * Epoch milliseconds of the last recordClick, persisted by save and read back by load.
	 */
	protected long lastClickTime;
	protected boolean active;

	public Upgrade(String keyPrefix, String subtitle, String title, String itemKey, String firstDescription, Amount baseCost, Amount upgradeCost) {
		this.level = 0;
		this.minLevel = 0;
		this.descriptions = new Array<>();
		this.cachedCosts = new IntMap<>();
		this.xOffset = 0;
		this.keyPrefix = keyPrefix;
		this.subtitle = subtitle;
		this.title = title;
		this.itemKey = itemKey;
		this.baseCost = baseCost;
		this.upgradeCost = upgradeCost;
		this.descriptions.add(firstDescription);
		this.active = false;
	}

	public Actor spawnFingerIcon(float scale, float y) {
		// The atlas region name is the description at the selected finger index; an index past the
		// end falls back to the last description through getDescriptionAt.
		final Actor icon = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameState.gameAssets.getRegion("atlases/gfx_fingers.atlas", getDescriptionAt(GameState.hub.getFingerSelection().getSelectedIndex())));
		icon.setOrigin(Align.bottom);

		// The icon starts invisible and ignores touches, so it never blocks input beneath it.
		icon.getColor().a = 0;
		icon.setTouchable(Touchable.disabled);

		if (this instanceof TimedUpgrade) {
			y -= 15;
		}
		icon.setPosition(xOffset + scale, y, Align.bottom);

		// The icon appears, bounces, waits 0.2 s, then fades over 0.4 s while rising 200 units in
		// 1 s on an accelerating curve, and finally removes itself from its parent; the caller
		// must add the returned actor to a stage.
		icon.addAction(Actions.sequence(
				Actions.parallel(Actions.alpha(1f),
						Actions.moveToAligned(xOffset+scale, y, 4)
				),
				Actions.addAction(Tweens.bounceAction(icon.getScaleX()*1.0f, icon.getScaleY()*1.0f, 1.0f, 1.0f)),
				Actions.delay(0.2f),
				Actions.parallel(Actions.fadeOut(0.4f),
						Actions.moveToAligned(scale+xOffset, y + 200, 4, 1f, Interpolation.exp5In)
				),
				Actions.removeActor()
		));
		return icon;
	}

	private Amount costForLevel(int level) {
		// The cost is linear in level: with an upgradeCost of 10, level 3 gives 30.
		return getUpgradeCost().times(level * 1.0f);
	}

	private Amount getUpgradeCost() {
		return upgradeCost;
	}

	public int getLevel() {
		return level;
	}

	public Upgrade setXOffset(float offset) {
		xOffset = offset;
		return this;
	}

	public Upgrade addDescription(String description) {
		descriptions.add(description);
		return this;
	}

	public Upgrade addDescr(String description) {
		return addDescription(description);
	}

	public abstract boolean canAfford(boolean showError);

	public Amount getNextCostFor(int buyAmount) {
		// A cached entry for the next level wins whatever the buyAmount.
		if (cachedCosts.size != 0 && cachedCosts.containsKey(level + 1)) {
			return cachedCosts.get(level + 1);
		}
		// A single purchase uses the single-level price. Larger amounts ask CostCalculator for the
		// range starting at the current level's price, both with a growth factor of 1.07.
		if (buyAmount == 1) {
			return getCostForAmount(this.level);
		} else {
			return getCostForRange(this.level, buyAmount);
		}
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getKeyPrefix() {
		return keyPrefix;
	}

	public String getItemKey() {
		return itemKey;
	}

	public void addLevels(int value) {
		this.level += value;
		GameState.gameStats.getStats().putValue(this.level, true);
		save();
	}

	public Upgrade setMinLevel(int level) {
		this.minLevel = level;
		// Raising the floor also lifts a lower current level so it never sits below minLevel;
		// nothing is saved here.
		if (this.level < level) this.level = level;
		return this;
	}

	public Amount getCostForAmount(int level) {
		return CostCalculator.calculate(baseCost, 1.07f, level);
	}

	public Amount getCostForRange(int currentLevel, int buyAmount) {
		return CostCalculator.calculateRange(getCostForAmount(currentLevel), 1.07f, buyAmount);
	}

	public Amount getCost(int level, boolean applyMultipliers) {
		Amount cost = costForLevel(level);
		if (applyMultipliers) {
			Amount fingerBonus = GameState.hub.getMultiplier().getFingerBonus();
			// timesAssign multiplies in place on the Amount returned by costForLevel, and the
			// effect below does the same.
			cost.timesAssign(fingerBonus);
		}
		float effect = GameState.hub.getUpgradeManager().getEffect(UpgradeEffect.FINGERS_WORK_DONE_MUL);
		cost.timesAssign(effect);
		return cost;
	}

	public Amount getIncome(boolean applyMultipliers) {
		// Income is the same figure as the current-level cost.
		return getCurrentCost(applyMultipliers);
	}

	public Amount getCurrentCost(boolean applyMultipliers) {
		return getCost(getLevel(), applyMultipliers);
	}

	public String getDescription() {
		return descriptions.first();
	}

	public String getDescriptionAt(int level) {
		// Only the upper end is clamped, so any index past the list returns the last description;
		// the constructor guarantees at least one entry.
		level = Math.min(level, descriptions.size-1);

		return descriptions.get(level);
	}

	public void load() {
		// A missing key keeps the current in-memory value.
		level = SaveManager.getInstance().getSaveData().getInteger(keyPrefix+"currentLevel", level);
		lastClickTime = SaveManager.getInstance().getSaveData().getLong(keyPrefix+"lastClickTime", lastClickTime);
	}

	public void reset() {
		this.level = minLevel;
		save();
	}

	public void save() {
		SaveManager.getInstance().getSaveData().putLong(keyPrefix + "lastClickTime", lastClickTime);
		SaveManager.getInstance().getSaveData().putInteger(keyPrefix + "currentLevel", this.level);
		// flush writes both values to storage after they are put.
		SaveManager.getInstance().getSaveData().flush();
	}

	public void recordClick() {
		lastClickTime = TimeUtils.millis();
		save();
	}
}
