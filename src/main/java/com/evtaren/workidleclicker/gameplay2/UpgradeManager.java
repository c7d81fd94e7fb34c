/*
 * Owns the gem-bought research upgrades and turns their levels into effect values for the game.
 * The constructor registers the live upgrades and a second list of retired ones, then loads both.
 * It then refunds the gems spent on every retired upgrade, resets it and keeps the total in
 * returnedGems. getEffect folds the live upgrades tied to an effect into one number, a product for
 * multiplicative effects and a sum otherwise, and caches it until clearCache runs. Keys must be
 * unique across both lists; addUpgrade and returnUpgrade throw on a repeat.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.evtaren.workidleclicker.effects.GameText;
import com.evtaren.workidleclicker.Assets;
import com.evtaren.workidleclicker.core.Wallet;
import com.evtaren.workidleclicker.gameplay.upgrades.LinearUpgrade;
import com.evtaren.workidleclicker.gameplay.upgrades.MultiplierUpgrade;
import com.evtaren.workidleclicker.gameplay.upgrades.Upgrade;

public class UpgradeManager {
    /**
     * Each constant names one kind of effect, and its flag decides whether getEffect multiplies
     * the matching upgrades' values or adds them.
     */
    public static enum UpgradeEffect {
        OFFLINE_ADD(false),
        ALL_TIMEOUT_ADD(false), TASK_LOADING_DELAY_ADD(false),
        TIME_BOOST_ADD(false), OUTSOURCING_BOOST_ADD(false), PROCESSORS_BOOST_ADD(false),
        WORKHOURS_BOOST_ADD(false), CASH_MUL_BOOST_ADD(false), AUTO_KEYBOARD_SKILL_ADD(false),
        AUTO_SCREEN_SKILL_ADD(false), CASH_MUL_SKILL_ADD(false), CPU_MUL_SKILL_ADD(false),
        FINGER_SPEED_SKILL_ADD(false), MANA_REFILL_ADD(false), MANA_MAX_ADD(false), PRICE_BOOST_MUL(false),

        MONITOR_HIT_DELAY_MUL(true), BUG_CASH_MUL(true), TASK_REWARD_MUL(true),
        CPU_WORK_MUL(true), FINGERS_WORK_DONE_MUL(true), TOTAL_WHS_TO_TAP_WH_MUL(true);

        // true: values of this effect are multiplied, false: they are summed
        public boolean multiplicative;
        private UpgradeEffect(boolean multiplicative) {
            this.multiplicative = multiplicative;
        }
    }

    /**
     * Filled lazily by getEffect and emptied by clearCache, so a new upgrade value shows up only
     * after the cache is cleared.
     */
    private ObjectMap<UpgradeEffect, Float> effectCache;
    private Array<Upgrade> upgrades;
    /**
     * Upgrades kept only for refunds. They are never in upgrades, so sumEffect and multiplyEffect
     * never see them.
     */
    private Array<Upgrade> returnedUpgrades;
    /**
     * Total gems refunded in the constructor. Nothing else in this class assigns it.
     */
    private int returnedGems;

    public UpgradeManager() {
        effectCache = new ObjectMap<UpgradeEffect, Float>();
        upgrades = new Array<Upgrade>();
        returnedUpgrades = new Array<Upgrade>();

        returnedGems = 0;

        Upgrade first = new FingerBoostSkill(this,"gemsTotalWhToTapWh1", "Finger Gym", "+1% of total " + GameText.WORK_HOURS + "/second to Your Finger " + GameText.WORK_HOURS,
                UpgradeEffect.TOTAL_WHS_TO_TAP_WH_MUL, 0.01f, 0f, true, false, 8, 25, 45);
        // Each upgrade is added before its icon is set, and addUpgrade throws if its key is
        // already used.
        addUpgrade(first);
first.setIcon(Assets.get("icon_research0010"));
        Upgrade offlineEarnings = new LinearUpgrade("gemsOffline1", "Automation", " Earn " + GameText.CASH + " when you're away. +1 hour limit.", UpgradeEffect.OFFLINE_ADD, 1f, 12, 0, 30);
        addUpgrade(offlineEarnings);
offlineEarnings.setIcon(Assets.get("icon_research0007"));
offlineEarnings.setStartLevel(1);
        Upgrade monitorHitSpeed = new MultiplierUpgrade("gemsHandDelay1", "Heavy Hands", "Screen punches 20% more effective", UpgradeEffect.MONITOR_HIT_DELAY_MUL, 0.2f, 1f, true, false, 8, 15, 18);
        addUpgrade(monitorHitSpeed);
monitorHitSpeed.setIcon(Assets.get("icon_research0008"));
        Upgrade fastLoads = new LinearUpgrade("gemsTaskLoading1", "Solid state drive", "Loading screens shorter by 0.5 second", UpgradeEffect.TASK_LOADING_DELAY_ADD, -0.5f, 8, 100, 80);
        addUpgrade(fastLoads);
                fastLoads.setIcon(Assets.get("icon_research0007"));
        Upgrade slowerTimer = new LinearUpgrade("gemsBossTime", "Delay Deadline", "Time limits +5 seconds", UpgradeEffect.ALL_TIMEOUT_ADD, 5f, 20, 15, 17);
        addUpgrade(slowerTimer);
slowerTimer.setIcon(Assets.get("icon_research0013"));
        Upgrade cpuMul = new MultiplierUpgrade("gemsCpu1", "Hard Quartz", "Processors make +10% " + GameText.CPU_WORK, UpgradeEffect.CPU_WORK_MUL, 0.1f, 1f, true, false, 20, 20, 50);
        addUpgrade(cpuMul);
        cpuMul.setIcon(Assets.get("icon_research0012"));
        Upgrade player = new MultiplierUpgrade("gemsWH1", "Finger Polish", "Fingers make +10% " + GameText.WORK_HOURS, UpgradeEffect.FINGERS_WORK_DONE_MUL, 0.1f, 1f, true, false, 20, 20, 50);
        addUpgrade(player);
        player.setIcon(Assets.get("icon_research0011"));
        Upgrade taskReward = new MultiplierUpgrade("gemsTaskReward1", "Bigger Coins", "Earn +10% " + GameText.CASH + " from tasks", UpgradeEffect.TASK_REWARD_MUL, 0.1f, 1f, true, false, 20, 20, 39);
        addUpgrade(taskReward);
        taskReward.setIcon(Assets.get("icon_research0009"));
        Upgrade bugValue = new MultiplierUpgrade("bugsReward1", "Fat Bugs", "+20% " + GameText.CASH + " from bugs", UpgradeEffect.BUG_CASH_MUL, 0.2f, 1f, true, false, 10, 30, 120);
        addUpgrade(bugValue);
        bugValue.setIcon(Assets.get("icon_research0015"));
        Upgrade manaRefill = new LinearUpgrade("manaRefillU", "Idea Guy", "+0.5 / second to inspiration refill speed", UpgradeEffect.MANA_REFILL_ADD, 0.5f, 10, 100, 128);
        addUpgrade(manaRefill);
        manaRefill.setIcon(Assets.get("icon_research0014"));
        manaRefill.setTooltip("manaRefUpgrade");
        Upgrade manaMax = new LinearUpgrade("manaMaxU", "Full Of Ideas", "+100 to total inspiration capacity", UpgradeEffect.MANA_MAX_ADD, 100f, 20, 100, 36);
        addUpgrade(manaMax);
        manaMax.setIcon(Assets.get("icon_research0005"));
        manaMax.setTooltip("manaMaxUpgrade");

        // upgrades whose gems are refunded on start
        Upgrade taskBoostOutsourcing = (Upgrade) new LinearUpgrade("gemsOutsourcing1", "Hire An Intern 2.0", "Add +1 task per level to the boost", UpgradeEffect.OUTSOURCING_BOOST_ADD, 1f, 3, 200, 287);
        returnUpgrade(taskBoostOutsourcing);
        Upgrade boostPriceCut = (Upgrade) new MultiplierUpgrade("gemsBlackFriday1", "A Great Sale 2.0", "Add +5% to the sale boost.", UpgradeEffect.PRICE_BOOST_MUL, 0.05f, 0f, true, false, 6, 10, 164);
        returnUpgrade(boostPriceCut);
        Upgrade taskBoostOverclock = (Upgrade) new LinearUpgrade("gemsOverclocking1", "Overclock Your Computer 2.0", "Add +0.5x " + GameText.CPU_WORK + " to the boost.", UpgradeEffect.PROCESSORS_BOOST_ADD, 0.5f, 12, 10, 36);
        returnUpgrade(taskBoostOverclock);
        Upgrade taskBoostCoffee = (Upgrade) new LinearUpgrade("gemsCupofcoffe1", "Drink Coffee 2.0", "Add +0.5x " + GameText.WORK_HOURS + " to the boost.", UpgradeEffect.WORKHOURS_BOOST_ADD, 0.5f, 12, 10, 36);
        returnUpgrade(taskBoostCoffee);
        Upgrade taskBoostOvernight = (Upgrade) new LinearUpgrade("gemsAfterhours1", "Work Overnight 2.0", "Add +0.5x " + GameText.CASH + " to the boost.", UpgradeEffect.CASH_MUL_BOOST_ADD, 0.5f, 12, 10, 36);
        returnUpgrade(taskBoostOvernight);
        Upgrade taskBoostTimeWarp = (Upgrade) new LinearUpgrade("gemsTimeWarp1", "Travel In Time 2.0", "Add +0.5 hour(s) to the boost.", UpgradeEffect.TIME_BOOST_ADD, 0.5f, 14, 50, 113);
        returnUpgrade(taskBoostTimeWarp);

        Upgrade increaseReleaseRage = (Upgrade) new LinearUpgrade("autotapKeyboardSkill", "Release rage", "+2 seconds to autotap keyboard boost", UpgradeEffect.AUTO_KEYBOARD_SKILL_ADD, 2f, 20, 50, 19);
        returnUpgrade(increaseReleaseRage);
        Upgrade increaseRampageMode = (Upgrade) new LinearUpgrade("autotapScreenSkill", "Berserker", "+2 seconds to autotap screen boost", UpgradeEffect.AUTO_SCREEN_SKILL_ADD, 2f, 20, 50, 19);
        returnUpgrade(increaseRampageMode);
        Upgrade increaseTapWorkhour = (Upgrade) new LinearUpgrade("cashMulSkill", "Bigger Coins", "+10 seconds to earn more " + GameText.CASH + " boost", UpgradeEffect.CASH_MUL_SKILL_ADD, 10f, 15, 25, 41);
        returnUpgrade(increaseTapWorkhour);
        Upgrade increaseOverrideEfficieny = (Upgrade) new LinearUpgrade("cpuMulSkill", "Overclocker", "+10 seconds to " + GameText.CPU_WORK + " boost", UpgradeEffect.CPU_MUL_SKILL_ADD, 10f, 15, 25, 20);
        returnUpgrade(increaseOverrideEfficieny);
        Upgrade fingerSpeedBoost = (Upgrade) new LinearUpgrade("fingerSpeedMulSkill", "Quick fingers", "+10 seconds to fingers speed boost", UpgradeEffect.FINGER_SPEED_SKILL_ADD, 10f, 15, 25, 20);
        returnUpgrade(fingerSpeedBoost);

        // Both lists are loaded before refundAllReturned runs, so each refund is computed from the
        // loaded state.
        for (Upgrade u : upgrades) {
            u.load();
        }

        for (Upgrade u : returnedUpgrades) {
            u.load();
        }

        returnedGems = refundAllReturned();
    }

    /**
     * Adds currentValue of every live upgrade whose getCurrency equals e; with none the sum is 0.
     * Example: matching values 5 and 10 give 15.
     */
    private float sumEffect(UpgradeEffect e) {
        float sum = 0f;

        for (Upgrade u : upgrades) {
            if (u.getCurrency() != e) {
                continue;
            }
            sum += u.currentValue();
        }

        return sum;
    }

    /**
     * Starts from 1 and multiplies in each matching value, so with none the result is the neutral
     * factor 1. Example: values 1.2 and 1.1 give 1.32.
     */
    private float multiplyEffect(UpgradeEffect e) {
        float mul = 1f;

        for (Upgrade u : upgrades) {
            if (u.getCurrency() != e) {
                continue;
            }
            mul *= u.currentValue();
        }

        return mul;
    }

    /**
     * Credits totalCost gems, logged with the upgrade's key, then resets the upgrade and clears
     * the effect cache. The cost is read before reset is called.
     */
    private int refundUpgrade(Upgrade u) {
        // return gems
        int cost = u.totalCost();
        Wallet.getGems().increaseAndLog(cost, true, "GemUpgrade", u.getKey());
        u.reset();
        clearCache();

        return cost;
    }

    /**
     * Refunds the retired upgrades in list order and returns the gems credited. Each refund clears
     * the cache again.
     */
    private int refundAllReturned() {
        int sum = 0;

        for (Upgrade u : returnedUpgrades) {
            sum += refundUpgrade(u);
        }

        return sum;
    }

    /**
     * On a cache miss the value is computed with multiplyEffect or sumEffect, according to the
     * effect's flag, and stored. Later calls return the stored value without scanning the
     * upgrades.
     */
    public float getEffect(UpgradeEffect e) {
        Float val = effectCache.get(e);
        if (val == null) {
            if (e.multiplicative) {
                val = multiplyEffect(e);
            } else {
                val = sumEffect(e);
            }
            effectCache.put(e, val);
        }

        return val;
    }

    /**
     * Throws if the key equals that of a live upgrade. Otherwise it hands this manager to the
     * upgrade through setOnLevelUp and appends it.
     */
    public Upgrade addUpgrade(Upgrade upgrade) {
        for (Upgrade u : upgrades) {
            if (u.getKey().equals(upgrade.getKey())) {
                throw new RuntimeException("Duplicate id!");
            }
        }

        upgrade.setOnLevelUp(this);
        upgrades.add(upgrade);

        return upgrade;
    }

    /**
     * Drops every cached effect so the next getEffect recomputes from the upgrades' current
     * values.
     */
    public void clearCache() {
        effectCache.clear();
    }

    public Array<Upgrade> getUpgrades() {
        return upgrades;
    }

    /**
     * A retired upgrade may not share a key with any live or already retired upgrade. Unlike
     * addUpgrade, it is not given this manager through setOnLevelUp.
     */
    public Upgrade returnUpgrade(Upgrade upgrade) {
        // alive upgrades
        for (Upgrade u : upgrades) {
            if (u.getKey().equals(upgrade.getKey())) {
                throw new RuntimeException("Returned upgrade is on alive list!");
            }
        }

        // returned upgrades
        for (Upgrade u : returnedUpgrades) {
            if (u.getKey().equals(upgrade.getKey())) {
                throw new RuntimeException("Duplicate id!");
            }
        }

        returnedUpgrades.add(upgrade);

        return upgrade;
    }

	public int getReturnedGems() {
		return returnedGems;
	}

    /**
     * Research is permanent, so a reset keeps the levels and only drops the cached effects.
     */
    public void reset() {
        clearCache();
    }

    /**
     * Looks the upgrade up by class in the game's minion collection.
     */
    public <T extends com.evtaren.workidleclicker.levels.Upgrade> T get(Class<T> minionClass) {
        return com.evtaren.workidleclicker.Game.getMinions().findByType(minionClass);
    }

    public boolean isPurchased(com.evtaren.workidleclicker.levels.Upgrade minion) {
        // The finger (the one minion asked about) starts at its free minimum level 1.
        return minion.getLevel() > 1;
    }
}
