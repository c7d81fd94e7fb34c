/*
 * Keeps the game's unlockable skills in one registry: an insertion-ordered array, an id lookup map
 * and a listener list per skill, all filled together by addSkill. The constructor registers the
 * boost and inspiration skills. registerUnlocks then adds the page, spinner and minion unlocks,
 * which read the level and multiplier managers through GameState.Game, refreshes every skill and
 * attaches the hooks. Each update call promotes skills whose requirements are met to available and
 * refreshes the unlocks page. notifyUnlocked passes a bought skill to its listeners, and sumBonus
 * totals the bonus objects attached to bought skills.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.Analytics;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.gameplay.Costs;
import com.evtaren.workidleclicker.gameplay.levels.LevelUpgrade;
import com.evtaren.workidleclicker.multiplier.FixedBonus;
import com.evtaren.workidleclicker.multiplier.FixedTimedBonus;
import com.evtaren.workidleclicker.multiplier.Multiplier;
import com.evtaren.workidleclicker.upgrade.RequirementUpgrade;
import com.evtaren.workidleclicker.upgrade.StatUpgrade;
import com.evtaren.workidleclicker.upgrade.ThresholdUpgrade;
import com.evtaren.workidleclicker.upgrade.Upgrade;
import com.evtaren.workidleclicker.menu.pages.Notepad;
import com.evtaren.workidleclicker.ui.menu.pages.unlocks.UnlocksPage;

public class UnlockManager
{
    /**
     * Registration order; the unlock scan, bonus sums and resets all walk skills in this order.
     */
    private Array<Upgrade>                        skills = new Array<Upgrade>();
    /**
     * Lookup by key for getSkill and findSkills; it holds the same objects as skills.
     */
    private ObjectMap<String, Upgrade> skillsById
                                                        = new ObjectMap<String, Upgrade>();
    /**
     * One list per registered skill, created empty by addSkill, so notifyUnlocked and addListener
     * find a list for any registered skill without a null check.
     */
    private ObjectMap<Upgrade, Array<UnlockListener>> listenersBySkill
                                                        = new ObjectMap<Upgrade, Array<UnlockListener>>();

    /**
     * Registers only the skills that need no other manager. Several of them name
     * activeBoostsPageUnlock, an id that registerUnlocks adds later, so their requirements point
     * at a skill that is absent until that method has run.
     */
    public UnlockManager()
    {
        // The boost unlocks form a chain in which each names the one before it; the second and
        // fourth also name a capacity skill (manaMax1, manaMax4). setKeepBought marks them to stay
        // bought when refreshSkills resets the skills.
        Upgrade boostsUpgrade1 = new RequirementUpgrade("AutotapScreenASkill1", "Unlock autotap screen boost.", createCost(25), "activeBoostsPageUnlock");
        addSkill(boostsUpgrade1);
        boostsUpgrade1.setKeepBought(true);


        Upgrade boostsUpgrade2 = new RequirementUpgrade("WHSInstASkill", "Unlock instant WHS boost.", createCost(51), "AutotapScreenASkill1","manaMax1");
        addSkill(boostsUpgrade2);
        boostsUpgrade2.setKeepBought(true);

        Upgrade boostsUpgrade3 = new RequirementUpgrade("CPUInstASkill1", "Unlock instant CPU boost.", createCost(71), "WHSInstASkill");
        addSkill(boostsUpgrade3);
        boostsUpgrade3.setKeepBought(true);

        Upgrade boostsUpgrade4 = new RequirementUpgrade("CashMulASkill1", "Unlock cash boost.", createCost(91), "CPUInstASkill1","manaMax4");
        addSkill(boostsUpgrade4);
        boostsUpgrade4.setKeepBought(true);

        Upgrade boostsUpgrade5 = new RequirementUpgrade("FingerSpeedMulASkill1", "Unlock finger speed boost.", createCost(111), "CashMulASkill1");
        addSkill(boostsUpgrade5);
        boostsUpgrade5.setKeepBought(true);

        Upgrade boostsUpgrade6 = new RequirementUpgrade("CPUMulASkill1", "Unlock CPU boost.", createCost(131), "FingerSpeedMulASkill1");
        addSkill(boostsUpgrade6);
        boostsUpgrade6.setKeepBought(true);

        //Mana gain

        Upgrade mana1 = new RequirementUpgrade("manaRef1", "+0.5/second to inspiration regeneration.", createCost(15), "activeBoostsPageUnlock");
        // Each regeneration skill carries a FixedTimedBonus(0.5f) owner, which sumBonus counts
        // once the skill is bought. From manaRef2 on, each also names one boost unlock, which ties
        // the two chains together. Unlike the boost unlocks, these skills are not marked
        // keepBought.
        addSkill(mana1);
        mana1.setOwner(new FixedTimedBonus(0.5f));

        Upgrade mana2 = new RequirementUpgrade("manaRef2", "+0.5/second to inspiration regeneration.", createCost(31), "manaRef1","AutotapScreenASkill1");
        addSkill(mana2);
        mana2.setOwner(new FixedTimedBonus(0.5f));

        Upgrade mana3 = new RequirementUpgrade("manaRef3", "+0.5/second to inspiration regeneration.", createCost(65), "manaRef2","WHSInstASkill");
        addSkill(mana3);
        mana3.setOwner(new FixedTimedBonus(0.5f));

        Upgrade mana4 = new RequirementUpgrade("manaRef4", "+0.5/second to inspiration regeneration.", createCost(85), "manaRef3","CPUInstASkill1");
        addSkill(mana4);
        mana4.setOwner(new FixedTimedBonus(0.5f));

        Upgrade mana5 = new RequirementUpgrade("manaRef5", "+0.5/second to inspiration regeneration.", createCost(100), "manaRef4","CashMulASkill1");
        addSkill(mana5);
        mana5.setOwner(new FixedTimedBonus(0.5f));

        Upgrade mana6 = new RequirementUpgrade("manaRef6", "+0.5/second to inspiration regeneration.", createCost(125), "manaRef5","FingerSpeedMulASkill1");
        addSkill(mana6);
        mana6.setOwner(new FixedTimedBonus(0.5f));

        Upgrade mana7 = new RequirementUpgrade("manaRef7", "+0.5/second to inspiration regeneration.", createCost(170), "manaRef6","CPUMulASkill1");
        addSkill(mana7);
        mana7.setOwner(new FixedTimedBonus(0.5f));

        //mana capacity
        Upgrade manaC1 = new RequirementUpgrade("manaMax1", "+150 to inspiration capacity.", createCost(20),"activeBoostsPageUnlock");
        // The capacity skills carry FixedBonus owners; by their descriptions, all six together add
        // 150 + 3 × 100 + 2 × 50 = 550 capacity. Costs rise along the chain from createCost(20) to
        // createCost(150).
        addSkill(manaC1);
        manaC1.setOwner(new FixedBonus(150f));

        Upgrade manaC2 = new RequirementUpgrade("manaMax2", "+100 to inspiration capacity.", createCost(41),"manaMax1");
        addSkill(manaC2);
        manaC2.setOwner(new FixedBonus(100f));

        Upgrade manaC3 = new RequirementUpgrade("manaMax3", "+100 to inspiration capacity.", createCost(55),"manaMax2");
        addSkill(manaC3);
        manaC3.setOwner(new FixedBonus(100f));

        Upgrade manaC4 = new RequirementUpgrade("manaMax4", "+100 to inspiration capacity.", createCost(75),"manaMax3");
        addSkill(manaC4);
        manaC4.setOwner(new FixedBonus(100f));

        Upgrade manaC5 = new RequirementUpgrade("manaMax5", "+50 to inspiration capacity.", createCost(115),"manaMax4");
        addSkill(manaC5);
        manaC5.setOwner(new FixedBonus(50f));

        Upgrade manaC6 = new RequirementUpgrade("manaMax6", "+50 to inspiration capacity.", createCost(150),"manaMax5");
        addSkill(manaC6);
        manaC6.setOwner(new FixedBonus(50f));

        // Requires manaMax4, the middle of the capacity chain rather than its end. It carries no
        // bonus owner, only the keepBought mark.
        Upgrade manaCapUpgrade = new RequirementUpgrade("manaMaxUpgrade", "Unlock inspiration capacity upgrade.", createCost(100), "manaMax4");
        addSkill(manaCapUpgrade);
        manaCapUpgrade.setKeepBought(true);

        // Likewise requires manaRef4, the middle of the regeneration chain, and has no bonus
        // owner.
        Upgrade manaRegenUpgrade = new RequirementUpgrade("manaRefUpgrade", "Unlock inspiration refill upgrade.", createCost(125), "manaRef4");
        addSkill(manaRegenUpgrade);
        manaRegenUpgrade.setKeepBought(true);



    }

    /**
     * Every skill cost built in this class comes through here: Costs.createAmount with the given
     * number and fixed 0 and false arguments, then doubled. For example, createCost(25) is twice
     * Costs.createAmount(25, 0, false).
     */
    private Amount createCost(int cost)
    {
        return Costs.createAmount(cost,0, false).times(2f);
    }

    /**
     * Registers a skill in all three collections and returns the same object. The duplicate scan
     * compares keys against every earlier skill, so its cost grows with the registry. On a clash
     * it prints the key and throws before touching any collection, so earlier registrations stay
     * intact.
     */
    private Upgrade addSkill(Upgrade upgrade)
    {
        for (Upgrade saved : skills)
        {
            if (saved.getKey().equals(upgrade.getKey()))
            {
                System.out.println(saved.getKey());
                throw new RuntimeException("Duplicate id!");
            }
        }

        skills.add(upgrade);
        skillsById.put(upgrade.getKey(), upgrade);
        listenersBySkill.put(upgrade, new Array<UnlockListener>());
        return upgrade;

    }

    /**
     * Promotes each skill that is not yet available and now meets its requirement. The isAvailable
     * test skips a skill once it has been promoted, so each skill is promoted at most once. The
     * unlocks page is rebuilt once per call, and only when at least one skill changed, not once
     * per skill.
     */
    private void unlockAvailableSkills()
    {
        boolean countChanged = false;
        for (Upgrade upgrade : skills)
        {
            if (!upgrade.isAvailable() && upgrade.meetsRequirement())
            {
                upgrade.setAvailable(true);
                // onSkillChanged is an empty hook here; it runs for each promoted skill before the
                // page rebuild.
                onSkillChanged(upgrade);

                countChanged = true;
            }
        }

        if (countChanged)
        {
            // Runs after the loop so the page sees every skill promoted in this pass in one
            // addCards(false) call.
            GameState.Game.getGameScreen().getNotepad().getPage(UnlocksPage.class).addCards(false);

            syncBoostState();
        }
    }

    // Flags the unlocks tab button while another page is shown.
    private void syncBoostState()
    {
        Notepad notepad = GameState.Game.getGameScreen().getNotepad();
        Notepad.Tab tab = GameState.Game.getGameScreen().getNotepad()
                                .findTab(UnlocksPage.class);
        // The button is left alone when the unlocks page is already current or when isComplete
        // reports true.
        if ((!notepad.isCurrentPage(tab.getPage(UnlocksPage.class)))
                && !tab.tabButton.isComplete())
        {
            tab.tabButton.setEnabled(true);
        }
    }

    /**
     * Adds getBonus() of the owner of each bought skill whose owner is bonusClass or a subclass of
     * it, tested with isAssignableFrom. Unbought skills and skills without an owner add nothing;
     * with no match the result is 0. The sum is additive: two bought owners returning 0.5 each
     * give 1.0.
     */
    public float sumBonus(Class<? extends Multiplier> bonusClass)
    {
        float bonus = 0;
        for (Upgrade skill : skills)
        {
            if (skill.isBought() && skill.getOwner() != null
                    && bonusClass.isAssignableFrom(skill.getOwner().getClass()))
            {
                bonus += skill.getOwner().getBonus();
            }
        }

        return bonus;
    }

    /**
     * Returns the internal array itself. Adding to it directly skips the duplicate check and
     * leaves skillsById and listenersBySkill without the new entry.
     */
    public Array<Upgrade> getSkills()
    {
        return skills;
    }

    /**
     * Returns null for an id that was never registered; isUnlocked and addListener pass that null
     * on without checking it.
     */
    public Upgrade getSkill(String id)
    {
        return skillsById.get(id);
    }

    /**
     * Each call rescans all skills for newly met requirements, so its cost grows with the
     * registry.
     */
    public void update(float delta)
    {
        unlockAvailableSkills();
    }

    public void onSkillChanged(Upgrade upgrade)
    {
        // Intentionally empty.
    }

    /**
     * The id must already be registered. An unknown id gives null from getSkill, with no listener
     * list behind it, so the call fails instead of being ignored. A listener added twice is called
     * twice.
     */
    public void addListener(String id, UnlockListener listener)
    {
        listenersBySkill.get(getSkill(id)).add(listener);
    }

    /**
     * Callback run by notifyUnlocked for each skill it was registered against.
     */
    interface UnlockListener
    {
        public void onUnlocked(Upgrade upgrade);
    }

    /**
     * Registers the same listener instance under every id, so one hook object is shared; it
     * receives the specific upgrade as its argument.
     */
    public void addListeners(String[] ids, UnlockListener listener)
    {
        for (String id : ids)
        {
            addListener(id, listener);
        }
    }

    /**
     * The result matches ids in length and order. An unknown id leaves null at its position rather
     * than failing, and a call with no ids returns an empty array.
     */
    public Upgrade[] findSkills(String... ids)
    {
        Upgrade[] upgrades = new Upgrade[ids.length];
        for (int i = 0; i < upgrades.length; i++)
        {
            upgrades[i] = skillsById.get(ids[i]);
        }
        return upgrades;
    }

    /**
     * Must run once, after the constructor and after the level and multiplier managers hold their
     * data; a second call throws on the first duplicate id. Beyond registering skills, it
     * refreshes every skill and attaches all hooks.
     */
    public void registerUnlocks()
    {
        // goalPageUnlock, pathPageUnlock and activeBoostsPageUnlock form a chain.
        // activeBoostsPageUnlock is the id that the constructor's first boost, regeneration and
        // capacity skills require.
        addSkill(new ThresholdUpgrade("goalPageUnlock", "Tiny list of things to do.", createCost(4), 0));

        addSkill(new RequirementUpgrade("pathPageUnlock", "Unlock the path to the truth.", createCost(8), "goalPageUnlock"));

        addSkill(new RequirementUpgrade("activeBoostsPageUnlock", "Time to squeeze more juice.", createCost(11), "pathPageUnlock"));

        addSkill(new ThresholdUpgrade("spinner1unlock", "Little fun.", createCost(16), 10));
        addSkill(new RequirementUpgrade("spinner2unlock", "Double the fun!", createCost(21), "spinner1unlock"));

        Upgrade gemUpgradesUnlock = new RequirementUpgrade("GemUpgradesPageUnlock", "Permanent upgrades.", createCost(31), "activeBoostsPageUnlock");
        addSkill(gemUpgradesUnlock);

        // The prestige cost is createCost(95) scaled by the value of multiplier 4, which is read
        // once, at registration time.
        Upgrade prestigeUnlock = new RequirementUpgrade("PrestigePageUnlock", "Prestige and speed up progress.",
        createCost(95).times(GameState.Game.getMultiplierManager().getMultiplierAt(4).getMultiplier())
        , "GemUpgradesPageUnlock");

        addSkill(prestigeUnlock);
        prestigeUnlock.setKeepBought(true);

        // Minion unlocks 1 to 24 pair with level upgrades at indices 0 to 23, so the level manager
        // must hold at least 24 entries, each castable to LevelUpgrade. Each cost is five times
        // that upgrade's getCostForAmount(10): an upgrade whose 10-unit cost is 200 gives a skill
        // costing 1000.
        LevelUpgrade minionUnlock1 = (LevelUpgrade) GameState.Game.getLevelManager().getLevelUpgrades().get(0);
        Upgrade minionUnlockSkill1
                = new StatUpgrade("minion1skillUnlock", "Unlock " + minionUnlock1.getSubtitle() + " skill.", minionUnlock1.getCostForAmount(10).times(5f), minionUnlock1, 10);
        addSkill(minionUnlockSkill1);

        LevelUpgrade minionUnlock2 = (LevelUpgrade) GameState.Game.getLevelManager().getLevelUpgrades().get(1);
        Upgrade minionUnlockSkill2
                = new StatUpgrade("minion2skillUnlock", "Unlock " + minionUnlock2.getSubtitle() + " skill.", minionUnlock2.getCostForAmount(10).times(5f), minionUnlock2, 10);
        addSkill(minionUnlockSkill2);

        LevelUpgrade minionUnlock3 = (LevelUpgrade) GameState.Game.getLevelManager().getLevelUpgrades().get(2);
        Upgrade minionUnlockSkill3
                = new StatUpgrade("minion3skillUnlock", "Unlock " + minionUnlock3.getSubtitle() + " skill.", minionUnlock3.getCostForAmount(10).times(5f), minionUnlock3, 10);
        addSkill(minionUnlockSkill3);

        LevelUpgrade minionUnlock4 = (LevelUpgrade) GameState.Game.getLevelManager().getLevelUpgrades().get(3);
        Upgrade minionUnlockSkill4
                = new StatUpgrade("minion4skillUnlock", "Unlock " + minionUnlock4.getSubtitle() + " skill.", minionUnlock4.getCostForAmount(10).times(5f), minionUnlock4, 10);
        addSkill(minionUnlockSkill4);

        LevelUpgrade minionUnlock5 = (LevelUpgrade) GameState.Game.getLevelManager().getLevelUpgrades().get(4);
        Upgrade minionUnlockSkill5
                = new StatUpgrade("minion5skillUnlock", "Unlock " + minionUnlock5.getSubtitle() + " skill.", minionUnlock5.getCostForAmount(10).times(5f), minionUnlock5, 10);
        addSkill(minionUnlockSkill5);

        LevelUpgrade minionUnlock6 = (LevelUpgrade) GameState.Game.getLevelManager().getLevelUpgrades().get(5);
        Upgrade minionUnlockSkill6
                = new StatUpgrade("minion6skillUnlock", "Unlock " + minionUnlock6.getSubtitle() + " skill.", minionUnlock6.getCostForAmount(10).times(5f), minionUnlock6, 10);
        addSkill(minionUnlockSkill6);

        LevelUpgrade minionUnlock7 = (LevelUpgrade) GameState.Game.getLevelManager().getLevelUpgrades().get(6);
        Upgrade minionUnlockSkill7
                = new StatUpgrade("minion7skillUnlock", "Unlock " + minionUnlock7.getSubtitle() + " skill.", minionUnlock7.getCostForAmount(10).times(5f), minionUnlock7, 10);
        addSkill(minionUnlockSkill7);

        LevelUpgrade minionUnlock8 = (LevelUpgrade) GameState.Game.getLevelManager().getLevelUpgrades().get(7);
        Upgrade minionUnlockSkill8
                = new StatUpgrade("minion8skillUnlock", "Unlock " + minionUnlock8.getSubtitle() + " skill.", minionUnlock8.getCostForAmount(10).times(5f), minionUnlock8, 10);
        addSkill(minionUnlockSkill8);

        LevelUpgrade minionUnlock9 = (LevelUpgrade) GameState.Game.getLevelManager().getLevelUpgrades().get(8);
        Upgrade minionUnlockSkill9
                = new StatUpgrade("minion9skillUnlock", "Unlock " + minionUnlock9.getSubtitle() + " skill.", minionUnlock9.getCostForAmount(10).times(5f), minionUnlock9, 10);
        addSkill(minionUnlockSkill9);

        LevelUpgrade minionUnlock10 = (LevelUpgrade) GameState.Game.getLevelManager().getLevelUpgrades().get(9);
        Upgrade minionUnlockSkill10
                = new StatUpgrade("minion10skillUnlock", "Unlock " + minionUnlock10.getSubtitle() + " skill.", minionUnlock10.getCostForAmount(10).times(5f), minionUnlock10, 10);
        addSkill(minionUnlockSkill10);

        LevelUpgrade minionUnlock11 = (LevelUpgrade) GameState.Game.getLevelManager().getLevelUpgrades().get(10 );
        Upgrade minionUnlockSkill11
                = new StatUpgrade("minion11skillUnlock", "Unlock " + minionUnlock11.getSubtitle() + " skill.", minionUnlock11.getCostForAmount(10).times(5f), minionUnlock11, 10);
        addSkill(minionUnlockSkill11);

        LevelUpgrade minionUnlock12 = (LevelUpgrade) GameState.Game.getLevelManager().getLevelUpgrades().get(11);
        Upgrade minionUnlockSkill12
                = new StatUpgrade("minion12skillUnlock", "Unlock " + minionUnlock12.getSubtitle() + " skill.", minionUnlock12.getCostForAmount(10).times(5f), minionUnlock12, 10);
        addSkill(minionUnlockSkill12);

        LevelUpgrade minionUnlock13 = (LevelUpgrade) GameState.Game.getLevelManager().getLevelUpgrades().get(12);
        Upgrade minionUnlockSkill13
                = new StatUpgrade("minion13skillUnlock", "Unlock " + minionUnlock13.getSubtitle() + " skill.", minionUnlock13.getCostForAmount(10).times(5f), minionUnlock13, 10);
        addSkill(minionUnlockSkill13);

        LevelUpgrade minionUnlock14 = (LevelUpgrade) GameState.Game.getLevelManager().getLevelUpgrades().get(13);
        Upgrade minionUnlockSkill14
                = new StatUpgrade("minion14skillUnlock", "Unlock " + minionUnlock14.getSubtitle() + " skill.", minionUnlock14.getCostForAmount(10).times(5f), minionUnlock14, 10);
        addSkill(minionUnlockSkill14);

        LevelUpgrade minionUnlock15 = (LevelUpgrade) GameState.Game.getLevelManager().getLevelUpgrades().get(14);
        Upgrade minionUnlockSkill15
                = new StatUpgrade("minion15skillUnlock", "Unlock " + minionUnlock15.getSubtitle() + " skill.", minionUnlock15.getCostForAmount(10).times(5f), minionUnlock15, 10);
        addSkill(minionUnlockSkill15);

        LevelUpgrade minionUnlock16 = (LevelUpgrade) GameState.Game.getLevelManager().getLevelUpgrades().get(15);
        Upgrade minionUnlockSkill16
                = new StatUpgrade("minion16skillUnlock", "Unlock " + minionUnlock16.getSubtitle() + " skill.", minionUnlock16.getCostForAmount(10).times(5f), minionUnlock16, 10);
        addSkill(minionUnlockSkill16);

        LevelUpgrade minionUnlock17 = (LevelUpgrade) GameState.Game.getLevelManager().getLevelUpgrades().get(16);
        Upgrade minionUnlockSkill17
                = new StatUpgrade("minion17skillUnlock", "Unlock " + minionUnlock17.getSubtitle() + " skill.", minionUnlock17.getCostForAmount(10).times(5f), minionUnlock17, 10);
        addSkill(minionUnlockSkill17);

        LevelUpgrade minionUnlock18 = (LevelUpgrade) GameState.Game.getLevelManager().getLevelUpgrades().get(17);
        Upgrade minionUnlockSkill18
                = new StatUpgrade("minion18skillUnlock", "Unlock " + minionUnlock18.getSubtitle() + " skill.", minionUnlock18.getCostForAmount(10).times(5f), minionUnlock18, 10);
        addSkill(minionUnlockSkill18);

        LevelUpgrade minionUnlock19 = (LevelUpgrade) GameState.Game.getLevelManager().getLevelUpgrades().get(18);
        Upgrade minionUnlockSkill19
                = new StatUpgrade("minion19skillUnlock", "Unlock " + minionUnlock19.getSubtitle() + " skill.", minionUnlock19.getCostForAmount(10).times(5f), minionUnlock19, 10);
        addSkill(minionUnlockSkill19);

        LevelUpgrade minionUnlock20 = (LevelUpgrade) GameState.Game.getLevelManager().getLevelUpgrades().get(19);
        Upgrade minionUnlockSkill20
                = new StatUpgrade("minion20skillUnlock", "Unlock " + minionUnlock20.getSubtitle() + " skill.", minionUnlock20.getCostForAmount(10).times(5f), minionUnlock20, 10);
        addSkill(minionUnlockSkill20);

        LevelUpgrade minionUnlock21 = (LevelUpgrade) GameState.Game.getLevelManager().getLevelUpgrades().get(20);
        Upgrade minionUnlockSkill21
                = new StatUpgrade("minion21skillUnlock", "Unlock " + minionUnlock21.getSubtitle() + " skill.", minionUnlock21.getCostForAmount(10).times(5f), minionUnlock21, 10);
        addSkill(minionUnlockSkill21);

        LevelUpgrade minionUnlock22 = (LevelUpgrade) GameState.Game.getLevelManager().getLevelUpgrades().get(21);
        Upgrade minionUnlockSkill22
                = new StatUpgrade("minion22skillUnlock", "Unlock " + minionUnlock22.getSubtitle() + " skill.", minionUnlock22.getCostForAmount(10).times(5f), minionUnlock22, 10);
        addSkill(minionUnlockSkill22);

        LevelUpgrade minionUnlock23 = (LevelUpgrade) GameState.Game.getLevelManager().getLevelUpgrades().get(22);
        Upgrade minionUnlockSkill23
                = new StatUpgrade("minion23skillUnlock", "Unlock " + minionUnlock23.getSubtitle() + " skill.", minionUnlock23.getCostForAmount(10).times(5f), minionUnlock23, 10);
        addSkill(minionUnlockSkill23);

        LevelUpgrade minionUnlock24 = (LevelUpgrade) GameState.Game.getLevelManager().getLevelUpgrades().get(23);
        Upgrade minionUnlockSkill24
                = new StatUpgrade("minion24skillUnlock", "Unlock " + minionUnlock24.getSubtitle() + " skill.", minionUnlock24.getCostForAmount(10).times(5f), minionUnlock24, 10);
        addSkill(minionUnlockSkill24);

        // Refresh runs only after every skill is registered, because constructor skills name ids
        // such as activeBoostsPageUnlock that exist only from this method on.
        for (Upgrade upgrade : skills)
        {
            upgrade.refresh();
        }

        // Hooks are attached after registration because addListener needs each id already in the
        // registry. Each page and spinner unlock gets its own hook, built with this manager.
        addListener("goalPageUnlock", new GoalPageHook(this));
        addListener("pathPageUnlock", new PathPageHook(this));
        addListener("activeBoostsPageUnlock", new ActiveBoostsPageHook(this));
        addListener("GemUpgradesPageUnlock", new GemUpgradesPageHook(this));
        addListener("PrestigePageUnlock", new PrestigePageHook(this));
        addListener("spinner1unlock", new Spinner1Hook(this));
        addListener("spinner2unlock", new Spinner2Hook(this));
        // One MinionHook instance serves all 24 minion unlocks.
        addListeners(new String[] {"minion1skillUnlock",
                                   "minion2skillUnlock",
                                   "minion3skillUnlock",
                                   "minion4skillUnlock",
                                   "minion5skillUnlock",
                                   "minion6skillUnlock",
                                   "minion7skillUnlock",
                                   "minion8skillUnlock",
                                   "minion9skillUnlock",
                                   "minion10skillUnlock",
                                   "minion11skillUnlock",
                                   "minion12skillUnlock",
                                   "minion13skillUnlock",
                                   "minion14skillUnlock",
                                   "minion15skillUnlock",
                                   "minion16skillUnlock",
                                   "minion17skillUnlock",
                                   "minion18skillUnlock",
                                   "minion19skillUnlock",
                                   "minion20skillUnlock",
                                   "minion21skillUnlock",
                                   "minion22skillUnlock",
                                   "minion23skillUnlock",
                                   "minion24skillUnlock"},
                     new MinionHook(this));

        // Four of the six boost unlocks get BoostHook; WHSInstASkill and CPUInstASkill1 keep an
        // empty listener list.
        addListeners(new String[] {"AutotapScreenASkill1",
                   "CashMulASkill1",
                   "CPUMulASkill1",
                   "FingerSpeedMulASkill1"},
                    new BoostHook(this));

        // All six capacity skills share one ManaCapacityHook; the regeneration skills get no hook.
        addListeners(new String[] {"manaMax1",
                                    "manaMax2",
                                    "manaMax3",
                                    "manaMax4",
                                    "manaMax5",
                                    "manaMax6" },new ManaCapacityHook(this));

    }

    /**
     * Logs to analytics first, then informs listeners in the order they were added, then records
     * the unlock to the balance recorder when VisUI and the recorder are active.
     */
    public void notifyUnlocked(Upgrade upgrade)
    {
        Analytics.logUnlock(upgrade.getKey());

        // The upgrade must be registered, or no listener list is found for it.
        for (UnlockListener listener : listenersBySkill.get(upgrade))
        {
            listener.onUnlocked(upgrade);
        }

        // intValue drops the fraction, so a balance value of 1234.9 is recorded as 1234.
        if (GameState.useVisUi && GameState.balanceRecorder != null)
            GameState.balanceRecorder.recordUnlock(upgrade.getKey(), GameState.Game.getPlayerState().getBalance().getValue().intValue());
    }

    /**
     * Reports bought, not available: a skill promoted by update but not yet bought still counts as
     * locked. An unknown id makes getSkill return null, so this throws NullPointerException.
     */
    public boolean isUnlocked(String skillId)
    {
        return getSkill(skillId).isBought();
    }

    /**
     * Resets every skill; Upgrade.reset keeps the ones marked setKeepBought bought.
     */
    public void refreshSkills()
    {
        // Registrations and listeners stay in place; only each skill's own reset runs.
        for (Upgrade skill : skills)
            skill.reset();
    }

    /**
     * Combined multiplier of the active skills of the given kind (1 when none is active).
     */
    public float get(Class<? extends Multiplier> bonusClass)
    {
        // Reads the achievements' bonus for bonusClass, not this manager's skills; sumBonus is the
        // method that totals skill owners.
        return GameState.Game.getAchievements().getBonus(bonusClass);
    }

    /**
     * Same result as get.
     */
    public float getMultiplier(Class<? extends Multiplier> bonusClass)
    {
        return get(bonusClass);
    }

    public Multiplier getMultiplierAt(int index)
    {
        // The index counts into the achievements list; the cast throws ClassCastException if the
        // entry there is not a Multiplier.
        return (Multiplier) GameState.Game.getAchievements().getAchievements().get(index);
    }

    /**
     * Work multiplier of Your Finger from the finger speed skill.
     */
    public Amount getFingerBonus()
    {
        // Wraps the float from get in a new Amount on every call.
        return new Amount(get(com.evtaren.workidleclicker.multiplier.FingerSpeedMultiplier.class));
    }

    /**
     * The processors page is done once every slot holds the last processor.
     */
    public boolean isProcessingUnlocked()
    {
        // Returns false at the first slot that still has a next processor; with zero slots the
        // loop is skipped and the result is true.
        for (int i = 0; i < GameState.Game.getProcessors().getSlotCount(); i++)
        {
            if (GameState.Game.getProcessors().getNextProcessor(i) != null) return false;
        }
        return true;
    }
}
