/*
 * Base for purchasable upgrades with an integer level running from startLevel to maxLevel, a
 * linear cost for each level, and a value defined by subclasses. The level is saved under the key
 * followed by "Level": load reads it back and clamps it, while levelUp and reset write it. levelUp
 * also clears the UpgradeManager cache, logs analytics and increases stat counters, so
 * setOnLevelUp must be called before the first levelUp.
 */
package com.evtaren.workidleclicker.gameplay.upgrades;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.SaveManager;
import com.evtaren.workidleclicker.effects.Analytics;
import com.evtaren.workidleclicker.gameplay2.UpgradeManager;
import com.evtaren.workidleclicker.gameplay2.UpgradeManager.UpgradeEffect;

public abstract class Upgrade {
    public TextureRegion icon;
    public UpgradeEffect currency;
    protected UpgradeManager onLevelUp;
    protected float baseValue;
    protected int level;
    protected int baseCost;
    protected int costIncrease;
    protected int maxLevel;
    protected String key;
    protected String name;
    protected String tooltip;
    protected String suffix;
    private int startLevel = 0;

    public Upgrade(String key, String name, String suffix, UpgradeEffect currency, float baseValue, int maxLevel, int baseCost, int costIncrease) {
        this.key = key;
        this.name = name;
        this.suffix = suffix;
        this.currency = currency;
        this.baseValue = baseValue;
        this.maxLevel = maxLevel;
        this.baseCost = baseCost;
        this.costIncrease = costIncrease;
    }

    public int costAtLevel(int level) {
        // Level 1 costs baseCost, and each later level adds costIncrease. Example: base 10 with an
        // increase of 5 makes level 3 cost 20.
        return baseCost + costIncrease * (level - 1);
    }

    public Upgrade setStartLevel(int startLevel) {
        this.startLevel = startLevel;

        return this;
    }

    public abstract String formatBonus();

    public String formatValue(float value) {
        // Float.toString is trimmed of trailing zeros and a trailing dot, so 1.50 becomes "1.5"
        // and 10.0 becomes "10".
        return new Float(value).toString().replaceAll("\\.?0*$", "");
    }

    public void setOnLevelUp(UpgradeManager listener) {
        this.onLevelUp = listener;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public int getLevel() {
        return level;
    }

    public Upgrade setIcon(TextureRegion icon) {
        this.icon = icon;

        return this;
    }

    public abstract float currentValue();

    public String getSuffix() {
        return suffix;
    }

    public int totalCost() {
        // Sums the costs of levels startLevel + 1 through the current level. Example: start 0,
        // level 3, base 10 and increase 5 give 10 + 15 + 20 = 45. The sum is 0 when the level is
        // at or below startLevel.
        int current = startLevel;
        int target = getLevel();

        int total = 0;

        while (current < target) {
            current++;
            total += costAtLevel(current);
        }

        return total;
    }

    public int nextCost() {
        return costAtLevel(level + 1);
    }

    public float getProgress() {
        return MathUtils.clamp((float)level / (float)maxLevel, 0f, 1f);
    }

    public String getKey() {
        return key;
    }

    public TextureRegion getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getTooltip() {
        return tooltip;
    }

    public UpgradeEffect getCurrency() {
        return currency;
    }

    public boolean isMaxed() {
        return level >= maxLevel;
    }

    public void levelUp() {
        // At the cap, nothing is saved, logged or counted.
        if (level >= maxLevel) {
            return;
        }

        level++;

        SaveManager.getInstance().getSaveData().putInteger(key + "Level", level);
        onLevelUp.clearCache();
        Analytics.logEvent(key, String.valueOf(level));

        GameState.gameStats.getLevelUpCounter().increase(1, true);

        // The maxed counter goes up only on the step that reaches maxLevel exactly.
        if (level == maxLevel) {
            GameState.gameStats.getMaxedCounter().increase(1, true);
        }
    }

    public void load() {
        // A missing save falls back to startLevel, and out-of-range saves are clamped; for
        // example, a saved 12 with a max of 10 loads as 10.
        level = MathUtils.clamp(SaveManager.getInstance().getSaveData().getInteger(key + "Level", startLevel), startLevel, maxLevel);
    }

    public void reset() {
        level = startLevel;
        // The start level is written back to save data, so it survives a restart.
        SaveManager.getInstance().getSaveData().putInteger(key + "Level", level);
    }
}
