/*
 * Builds a fixed, ordered catalogue of goals, keeps up to three of the shown ones active, and
 * routes their completion and reward events to sticky notes on the main menu board, the wallet and
 * analytics. refreshActiveGoals scans the catalogue in registration order, so a goal's position in
 * the constructor decides when it can surface. update does nothing until the "goalPageUnlock" save
 * flag is set. After that it checks each active goal every frame and enables the goals tab while
 * any active goal is completed but not yet rewarded. A completed goal gets a GoalDoneDialog note,
 * and rewarding the goal removes that note again. reset and loadNextGoals hide the current set and
 * rebuild it from the catalogue.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.gameplay.goals.ComparableGoal;
import com.evtaren.workidleclicker.gameplay.goals.CountGoal;
import com.evtaren.workidleclicker.gameplay.goals.FloatAtMostGoal;
import com.evtaren.workidleclicker.gameplay.goals.FloatGoal;
import com.evtaren.workidleclicker.gameplay.goals.Goal;
import com.evtaren.workidleclicker.gameplay.goals.IntProgressGoal;
import com.evtaren.workidleclicker.gameplay.goals.IntegerGoal;
import com.evtaren.workidleclicker.gameplay.goals.ProgressGoal;
import com.evtaren.workidleclicker.gameplay.goals.TimedIntProgressGoal;
import com.evtaren.workidleclicker.gameplay.goals.TimedProgressGoal;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.Profile;
import com.evtaren.workidleclicker.widgets.StickyNote;
import com.evtaren.workidleclicker.menu.pages.Notepad;
import com.evtaren.workidleclicker.menu.pages.goals.GoalsPage;
import com.evtaren.workidleclicker.popups.GoalDoneDialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.evtaren.workidleclicker.effects.Analytics;
import pl.mk5.gdx.fireapp.GdxFIRAnalytics;

/**
 * Holds the only references to the goal objects here, so anything else that reads goals gets them
 * through getActiveGoals or getGoals.
 */
public class GoalManager {
    /**
     * Kept in registration order with unique keys. Both properties are enforced by addGoal and
     * relied on by refreshActiveGoals.
     */
    private Array<Goal> allGoals;   // Every registered goal
    /**
     * Holds at most three goals and is rebuilt in place by refreshActiveGoals. Callers get this
     * same Array object, so they see each clear and add as it happens.
     */
    private Array<Goal> activeGoals; // Which goals are active
    /**
     * Caches that the unlock flag has been seen. Only update sets it, and nothing shown here
     * clears it again.
     */
    private boolean pageUnlocked;

    public GoalManager() {
        pageUnlocked = false;
        allGoals = new Array<>();
        activeGoals = new Array<>();

        // Create the goals here
        ComparableGoal workDone1 = new ComparableGoal("workDone1", "Do 700 workhours", new Amount(700L), Profile.totalWorkhours());
        // addGoal returns the goal it was given, which lets the reward setter chain onto the
        // registration. The early goals pass an Amount to setRewardType, while later ones pass a
        // count to setRewardAmount.
        addGoal(workDone1).setRewardType(new Amount(150L));

        IntegerGoal lvl1 = new IntegerGoal("lvl1", "Beat level 10", 10, Profile.currentLevel());
        addGoal(lvl1).setRewardType(new Amount(300L));

        IntegerGoal inteview1 = new IntegerGoal("inteview1", "Pass an interview!", 1, Profile.interviewsPassed());
        addGoal(inteview1).setRewardType(new Amount(200L));

        IntegerGoal lvl2 = new IntegerGoal("lvl2", "Beat level 15", 15, Profile.currentLevel());
        addGoal(lvl2).setRewardType(new Amount(600L));

        // IntProgressGoal takes an int target, a boolean flag and a Profile source. The same
        // five-argument form is used for every progress goal below.
        IntProgressGoal bug1 = new IntProgressGoal("bug1", "Catch 5 bugs", 5, true, Profile.bugsCaught());
        addGoal(bug1).setRewardType(new Amount(200L));

        // Timed goals take an extra numeric window after the target. These are the only goal types
        // that expireTimedGoals touches.
        TimedProgressGoal cash1 = new TimedProgressGoal("cash1", "Earn 100$ in 30 seconds", new Amount(100L), 30, Profile.moneyEarned());
        addGoal(cash1).setRewardType(new Amount(400L));

        IntegerGoal lvl3 = new IntegerGoal("lvl3", "Beat level 20", 20, Profile.currentLevel());
        addGoal(lvl3).setRewardAmount(4);

        TimedIntProgressGoal monitor1 = new TimedIntProgressGoal("monitor1", "Hit monitor 100 times in 30 seconds", 100, 30, Profile.monitorHits());
        addGoal(monitor1).setRewardAmount(4);

        FloatGoal spinnerSpeed1 = new FloatGoal("spinnerSpeed1", "Get spinner to spin at full speed", 1f, Profile.spinnerSpeed());
        addGoal(spinnerSpeed1).setRewardAmount(4);

        IntegerGoal lvl4 = new IntegerGoal("lvl4", "Beat level 25", 25, Profile.currentLevel());
        addGoal(lvl4).setRewardAmount(8);

        IntegerGoal minionLvl1 = new IntegerGoal("minionLvl1", "Upgrade minion to level 25", 25, Profile.minionLevel());
        addGoal(minionLvl1).setRewardAmount(4);

        // This goal uses FloatAtMostGoal rather than FloatGoal, with a target of 1 against the
        // loading time source.
        FloatAtMostGoal loading1 = new FloatAtMostGoal("loading1", "Complete loading screen in 1 second", 1, Profile.loadingTime());
        addGoal(loading1).setRewardAmount(8);

        IntegerGoal lvl5 = new IntegerGoal("lvl5", "Beat level 30", 30, Profile.currentLevel());
        addGoal(lvl5).setRewardAmount(8);

        IntProgressGoal activeBoosts1 = new IntProgressGoal("activeBoosts1", "Activate 5 boosts!", 5, true, Profile.boostsActivated());
        addGoal(activeBoosts1).setRewardAmount(8);

        TimedIntProgressGoal keyboard1 = new TimedIntProgressGoal("keyboard1", "Hit keyboard 100 times in 30 seconds", 100, 30, Profile.keyboardHits());
        addGoal(keyboard1).setRewardAmount(8);

        IntegerGoal lvl6 = new IntegerGoal("lvl6", "Beat level 35", 35, Profile.currentLevel());
        addGoal(lvl6).setRewardAmount(12);

        IntProgressGoal upgrades1 = new IntProgressGoal("upgrades1", "Upgrade 100 things", 100, true, Profile.upgradesBought());
        addGoal(upgrades1).setRewardAmount(8);

        // CountGoal is the only goal given two Profile sources, here both spinner speeds, with a
        // target of 1.
        CountGoal spinnerSpeed = new CountGoal("spinnerSpeed", "Get both spinners to spin at full speed at once", 1, Profile.spinnerSpeed(), Profile.secondSpinnerSpeed());
        addGoal(spinnerSpeed).setRewardAmount(4);

        IntegerGoal lvl7 = new IntegerGoal("lvl7", "Beat level 40", 40, Profile.currentLevel());
        addGoal(lvl7).setRewardAmount(12);

        IntProgressGoal bug2 = new IntProgressGoal("bug2", "Catch a rare flying bug", 1, true, Profile.flyingBugsCaught());
        addGoal(bug2).setRewardAmount(8);

        TimedProgressGoal manualWorkDone1 = new TimedProgressGoal("manualWorkDone1", "Do 2000 workhours manually in 60 minutes", new Amount(2000L), 60, Profile.manualWorkDone());
        addGoal(manualWorkDone1).setRewardAmount(12);

        IntegerGoal lvl8 = new IntegerGoal("lvl8", "Beat level 45", 45, Profile.currentLevel());
        addGoal(lvl8).setRewardAmount(12);

        // The displayed figure comes from NumberFormatter, while the target is a separate Amount
        // of the same size. Both must be edited together to keep text and rule in step.
        ProgressGoal spend1 = new ProgressGoal("spend1", "Spend " + NumberFormatter.format(1000000d) + " coins", new Amount(1000000L), true, Profile.coinsSpent());
        addGoal(spend1).setRewardAmount(12);

        TimedIntProgressGoal tasks1 = new TimedIntProgressGoal("tasks1", "Beat 10 tasks in 30 seconds", 10, 30, Profile.tasksCompleted());
        addGoal(tasks1).setRewardAmount(16);

        IntegerGoal lvl9 = new IntegerGoal("lvl9", "Beat level 50", 50, Profile.currentLevel());
        addGoal(lvl9).setRewardAmount(12);

        ComparableGoal whs1 = new ComparableGoal("whs1", "Reach 10000 workhours per second", new Amount(10000L), Profile.workhoursPerSecond());
        addGoal(whs1).setRewardAmount(24);

        TimedIntProgressGoal bug6 = new TimedIntProgressGoal("bug6", "Catch 5 bugs in 120 seconds", 5, 120.f, Profile.bugsCaught());
        addGoal(bug6).setRewardAmount(24);

        IntegerGoal lvl10 = new IntegerGoal("lvl10", "Beat level 55", 55, Profile.currentLevel());
        addGoal(lvl10).setRewardAmount(24);

        ComparableGoal cpu2 = new ComparableGoal("cpu2", "Reach 20000 CPU", new Amount(20000L), Profile.cpuPower());
        addGoal(cpu2).setRewardAmount(24);

        IntegerGoal minionLvl2 = new IntegerGoal("minionLvl2", "Upgrade minion to level 100", 100, Profile.minionLevel());
        addGoal(minionLvl2).setRewardAmount(32);

        IntegerGoal lvl11 = new IntegerGoal("lvl11", "Beat level 60", 60, Profile.currentLevel());
        addGoal(lvl11).setRewardAmount(32);

        IntProgressGoal tasks2 = new IntProgressGoal("tasks2", "Beat 50 tasks", 50, true, Profile.tasksCompleted());
        addGoal(tasks2).setRewardAmount(24);

        TimedProgressGoal manualWorkDoneTimeout = new TimedProgressGoal("manualWorkDoneTimeout1", "Do 24000 workhours manually in 60 seconds", new Amount(24000L), 60, Profile.manualWorkDone());
        addGoal(manualWorkDoneTimeout).setRewardAmount(32);

        IntegerGoal lvl12 = new IntegerGoal("lvl12", "Beat level 65", 65, Profile.currentLevel());
        addGoal(lvl12).setRewardAmount(12);

        TimedProgressGoal moneyTimeout = new TimedProgressGoal("moneyTimeout1", "Earn 50000 in 30 seconds", new Amount(50000L), 30.f, Profile.moneyEarned());
        addGoal(moneyTimeout).setRewardAmount(48);

        IntProgressGoal monitorBreaks = new IntProgressGoal("monitorBreak1", "Break monitor 5 times", 5, true, Profile.monitorBreaks());
        addGoal(monitorBreaks).setRewardAmount(24);

        IntegerGoal lvl13 = new IntegerGoal("lvl13", "Beat level 70", 70, Profile.currentLevel());
        addGoal(lvl13).setRewardAmount(24);

        TimedIntProgressGoal monitor2 = new TimedIntProgressGoal("monitor2", "Hit monitor 100 times in 30 seconds", 100, 30, Profile.monitorHits());
        addGoal(monitor2).setRewardAmount(24);

        IntProgressGoal boostOffers1 = new IntProgressGoal("boostOffers1", "Take 5 boost offers", 5, true, Profile.boostOffers());
        addGoal(boostOffers1).setRewardAmount(96);

        IntegerGoal lvl14 = new IntegerGoal("lvl14", "Beat level 75", 75, Profile.currentLevel());
        addGoal(lvl14).setRewardAmount(48);

        // Same pattern as spend1, with a formatted figure in the text and a separate matching
        // Amount as the target.
        ComparableGoal moneyTotal1 = new ComparableGoal("moneyTotal1", "Earn " + NumberFormatter.format(new Amount(1000000L)) + " coins", new Amount(1000000L), Profile.moneyEarned());
        addGoal(moneyTotal1).setRewardAmount(64);

        IntProgressGoal upgrades2 = new IntProgressGoal("upgrades2", "Upgrade 100 things", 100, true, Profile.upgradesBought());
        addGoal(upgrades2).setRewardAmount(48);

        IntegerGoal lvl15 = new IntegerGoal("lvl15", "Beat level 80", 80, Profile.currentLevel());
        addGoal(lvl15).setRewardAmount(48);

        ComparableGoal cpu3 = new ComparableGoal("cpu3", "Reach " + NumberFormatter.format(new Amount(100000L)) + " CPU", new Amount(100000L), Profile.cpuPower());
        addGoal(cpu3).setRewardAmount(64);

        IntegerGoal lvl16 = new IntegerGoal("lvl16", "Beat level 85", 85, Profile.currentLevel());
        addGoal(lvl16).setRewardAmount(48);

        IntegerGoal lvl17 = new IntegerGoal("lvl17", "Beat level 90", 90, Profile.currentLevel());
        addGoal(lvl17).setRewardAmount(48);

        IntegerGoal lvl18 = new IntegerGoal("lvl18", "Beat level 95", 95, Profile.currentLevel());
        addGoal(lvl18).setRewardAmount(48);

        IntegerGoal lvl19 = new IntegerGoal("lvl19", "Beat level 100", 100, Profile.currentLevel());
        addGoal(lvl19).setRewardAmount(48);

        IntegerGoal lvl20 = new IntegerGoal("lvl20", "Beat level 110", 110, Profile.currentLevel());
        addGoal(lvl20).setRewardAmount(64);

        IntegerGoal lvl21 = new IntegerGoal("lvl21", "Beat level 115", 115, Profile.currentLevel());
        addGoal(lvl21).setRewardAmount(64);

        IntProgressGoal bug3 = new IntProgressGoal("bug3", "Catch 5 flying bugs", 5, true, Profile.flyingBugsCaught());
        addGoal(bug3).setRewardAmount(48);

        IntegerGoal lvl22 = new IntegerGoal("lvl22", "Beat level 120", 120, Profile.currentLevel());
        addGoal(lvl22).setRewardAmount(64);

        IntegerGoal lvl23 = new IntegerGoal("lvl23", "Beat level 125", 125, Profile.currentLevel());
        addGoal(lvl23).setRewardAmount(64);

        IntegerGoal lvl24 = new IntegerGoal("lvl24", "Beat level 130", 130, Profile.currentLevel());
        addGoal(lvl24).setRewardAmount(64);

        IntegerGoal lvl25 = new IntegerGoal("lvl25", "Beat level 135", 135, Profile.currentLevel());
        addGoal(lvl25).setRewardAmount(64);

        IntegerGoal lvl26 = new IntegerGoal("lvl26", "Beat level 140", 140, Profile.currentLevel());
        addGoal(lvl26).setRewardAmount(72);

        IntegerGoal lvl27 = new IntegerGoal("lvl27", "Beat level 145", 145, Profile.currentLevel());
        addGoal(lvl27).setRewardAmount(72);

        IntegerGoal lvl28 = new IntegerGoal("lvl28", "Beat level 150", 150, Profile.currentLevel());
        addGoal(lvl28).setRewardAmount(72);

        IntegerGoal lvl29 = new IntegerGoal("lvl29", "Beat level 155", 155, Profile.currentLevel());
        addGoal(lvl29).setRewardAmount(72);

        IntegerGoal lvl30 = new IntegerGoal("lvl30", "Beat level 160", 160, Profile.currentLevel());
        addGoal(lvl30).setRewardAmount(72);

        IntegerGoal lvl31 = new IntegerGoal("lvl31", "Beat level 165", 165, Profile.currentLevel());
        addGoal(lvl31).setRewardAmount(72);

        IntegerGoal lvl32 = new IntegerGoal("lvl32", "Beat level 170", 170, Profile.currentLevel());
        addGoal(lvl32).setRewardAmount(96);

        IntegerGoal lvl33 = new IntegerGoal("lvl33", "Beat level 175", 175, Profile.currentLevel());
        addGoal(lvl33).setRewardAmount(96);

        IntegerGoal lvl34 = new IntegerGoal("lvl34", "Beat level 180", 180, Profile.currentLevel());
        addGoal(lvl34).setRewardAmount(96);

        IntegerGoal lvl35 = new IntegerGoal("lvl35", "Beat level 185", 185, Profile.currentLevel());
        addGoal(lvl35).setRewardAmount(96);

        IntegerGoal lvl36 = new IntegerGoal("lvl36", "Beat level 190", 190, Profile.currentLevel());
        addGoal(lvl36).setRewardAmount(96);

        IntegerGoal lvl37 = new IntegerGoal("lvl37", "Beat level 195", 195, Profile.currentLevel());
        addGoal(lvl37).setRewardAmount(96);

        IntegerGoal lvl38 = new IntegerGoal("lvl38", "Beat level 200", 200, Profile.currentLevel());
        addGoal(lvl38).setRewardAmount(100);

        IntegerGoal lvl39 = new IntegerGoal("lvl39", "Beat level 205", 205, Profile.currentLevel());
        addGoal(lvl39).setRewardAmount(100);

        IntegerGoal lvl40 = new IntegerGoal("lvl40", "Beat level 210", 210, Profile.currentLevel());
        addGoal(lvl40).setRewardAmount(100);

        IntegerGoal lvl41 = new IntegerGoal("lvl41", "Beat level 215", 215, Profile.currentLevel());
        addGoal(lvl41).setRewardAmount(100);

        IntegerGoal lvl42 = new IntegerGoal("lvl42", "Beat level 220", 220, Profile.currentLevel());
        addGoal(lvl42).setRewardAmount(100);

        IntegerGoal lvl43 = new IntegerGoal("lvl43", "Beat level 225", 225, Profile.currentLevel());
        addGoal(lvl43).setRewardAmount(100);

        IntegerGoal lvl44 = new IntegerGoal("lvl44", "Beat level 230", 230, Profile.currentLevel());
        addGoal(lvl44).setRewardAmount(100);

        IntegerGoal lvl45 = new IntegerGoal("lvl45", "Beat level 235", 235, Profile.currentLevel());
        addGoal(lvl45).setRewardAmount(100);

        IntegerGoal lvl46 = new IntegerGoal("lvl46", "Beat level 240", 240, Profile.currentLevel());
        addGoal(lvl46).setRewardAmount(100);

        IntegerGoal lvl47 = new IntegerGoal("lvl47", "Beat level 245", 245, Profile.currentLevel());
        addGoal(lvl47).setRewardAmount(100);

        IntegerGoal lvl48 = new IntegerGoal("lvl48", "Beat level 250", 250, Profile.currentLevel());
        addGoal(lvl48).setRewardAmount(100);

        // Runs after every goal is registered, so the first three shown goals are started and
        // active as soon as the manager exists.
        refreshActiveGoals();
    }

    // Add the goal to the list of all goals
    private Goal addGoal(Goal goal) {
        // Make sure there's no duplicates
        for (Goal gg : allGoals) {
            // Linear scan comparing keys with equals. A repeated key throws out of the
            // constructor, so one duplicate stops the whole manager from being built.
            if (gg.getKey().equals(goal.getKey())) {
                // Prints the clashing key to standard output before the exception is thrown.
                System.out.println(gg.getKey());
                throw new RuntimeException("Duplicate id! " + gg.getKey());
            }
        }

        // Appending at the end keeps constructor order, which is the order refreshActiveGoals
        // uses.
        allGoals.add(goal);

        return goal;
    }

    /**
     * Enables the goals tab button only while the goals page is not the current notepad page and
     * the tab button is not already complete. update calls this every frame for as long as an
     * active goal is completed but unrewarded, so setEnabled(true) can be repeated many times.
     */
    private void unlockPageIfReady() {
        Notepad notepad = Game.getHud().getNotepad();
        Notepad.Tab tab = Game.getHud().getNotepad().findTab(GoalsPage.class);
        GoalsPage goalsPage = tab.getPage(GoalsPage.class);
        // Both conditions must hold. If the player is already looking at the goals page, the tab
        // is left unchanged.
        if (!notepad.isCurrentPage(goalsPage) && !tab.tabButton.isComplete()) {
            tab.tabButton.setEnabled(true);
        }
    }

    // Update routine
    public void update(float dt) {
        // Do not run all this if the player doesn't have the goal system yet
        if (!pageUnlocked) {
            // The save flag is looked up every frame until it is set. After that, the cached field
            // skips the lookup.
            if (Game.getSaveData().getFlag("goalPageUnlock").isSet()) {
                pageUnlocked = true;
            } else {
                // While the flag is unset, active goals are not checked at all, so their progress
                // is not evaluated here.
                return;
            }
        }

        // Each active goal is checked once per frame, and inactive catalogue goals are never
        // checked by this loop.
        for (Goal goal : activeGoals) {
            goal.check();

            // Completed but unclaimed is the state that asks for the tab's attention.
            if (goal.isCompleted() && !goal.isRewarded()) {
                unlockPageIfReady();
            }
        }
    }

    public void onGoalCompleted(Goal goal) {
        // The note is added only once the goal page is unlocked. Goals completed earlier get their
        // notes later through refreshRewards and queueRewardClaims.
        if (Game.getSaveData().getFlag("goalPageUnlock").isSet()) {
            Game.getScreens().getMainMenu().getOverlay().getBoard().addNote(new GoalDoneDialog(goal), StickyNote.StickyType.NORMAL);
        }

        // Tell the wallet
        Profile.getWallet().increase(1, true);

        //Firebase
        Map<String, String> params = new HashMap<String, String>();
        // The Firebase event carries the goal key as achievement_id, for example "lvl1".
        params.put("achievement_id", goal.getKey());

        GdxFIRAnalytics.instance().logEvent("unlock_achievement", params);

        // Produces event names such as "Goals:Completed:bug1".
        Analytics.track("Goals:Completed:" + goal.getKey());
    }

    // Are all active goals rewarded?
    public boolean isAllCompleted() {
        for (Goal goal : activeGoals) {
            if (!goal.isRewarded()) {
                return false;
            }
        }

        return true;
    }

    public void queueRewardClaims() {
        // Collects the goals that already have a GoalDoneDialog note on the board, so the loop
        // below adds no second note for the same goal.
        Array<StickyNote> items = Game.getScreens().getMainMenu().getOverlay().getBoard().findAll(GoalDoneDialog.class);
        Array<Goal> done = new Array<>();
        for (StickyNote note : items) {
            GoalDoneDialog di = (GoalDoneDialog) note.getData();
            done.add(di.getGoal());
        }

        // Add any new ones
        for (Goal goal : activeGoals) {
            // A note is queued only for an active goal that is completed, not yet rewarded and not
            // already on the board.
            if (goal.isCompleted()) {
                if (!goal.isRewarded()) {
                    // libGDX Array.contains with identity true compares with ==, so this matches
                    // the same goal object, not an equal one.
                    if (!done.contains(goal, true)) {
                        Game.getScreens().getMainMenu().getOverlay().getBoard().addNote(new GoalDoneDialog(goal), StickyNote.StickyType.NORMAL);
                    }
                }
            }
        }
    }

    /**
     * Removes every board note whose dialog refers to this exact goal object, then logs the
     * reward.
     */
    public void cancelRewardTask(Goal goal) {
        Iterator<StickyNote> iterator = Game.getScreens().getMainMenu().getOverlay().getBoard().findAll(GoalDoneDialog.class).iterator();
        while (iterator.hasNext()) {
            StickyNote note = iterator.next();

            GoalDoneDialog di = (GoalDoneDialog) note.getData();
            // Reference comparison, matching the identity check used in queueRewardClaims.
            if (di.getGoal() == goal) {
                Game.getScreens().getMainMenu().getOverlay().getBoard().removeNote(note);
            }
        }

        // The reward is tracked even when no matching note was found, for example
        // "Goals:Rewarded:lvl1".
        Analytics.track("Goals:Rewarded:" + goal.getKey());
    }

    /**
     * Returns the internal array itself, so it changes whenever refreshActiveGoals runs.
     */
    public Array<Goal> getActiveGoals() {
        return activeGoals;
    }

    /**
     * Calls hide on each active goal before rebuilding. Which goals become active next depends on
     * what isShown reports after hide.
     */
    public void reset() {
        for (Goal goal : activeGoals) {
            goal.hide();
        }

        // Rebuilding clears the array that was just iterated, so the hide loop must finish first.
        refreshActiveGoals();
    }

    // Little wrapper for goal rewards
    public void refreshRewards() {
        // When notebook is ready, queue goals
        if (Game.getSaveData().getFlag("goalPageUnlock").isSet()) {
            // Delegates only after unlock. Before that, completed goals wait without notes.
            queueRewardClaims();
        }
    }

    // Notify every active timed goal
    public void expireTimedGoals() {
        // Calls begin(true) on each active timed goal. Inactive timed goals in the catalogue and
        // all other goal types are left untouched.
        for (Goal goal : activeGoals) {
            // The two timed types are tested separately, with TimedIntProgressGoal first, and each
            // is cast to its own type to reach begin.
            if (goal instanceof TimedIntProgressGoal) {
                TimedIntProgressGoal timedGoal = (TimedIntProgressGoal) goal;
                timedGoal.begin(true);
            } else if (goal instanceof TimedProgressGoal) {
                TimedProgressGoal timedGoal = (TimedProgressGoal) goal;
                timedGoal.begin(true);
            }
        }
    }

    // Activate up to 3 shown goals, starting any not yet started
    public void refreshActiveGoals() {
        // Clearing reuses the same Array object, which keeps earlier references from
        // getActiveGoals valid.
        activeGoals.clear();

        // The loop stops once three goals are collected or the catalogue ends. Example: if only
        // goals at indices 0, 2, 5 and 6 are shown, it picks 0, 2 and 5, and 6 waits.
        for (int i = 0; i < allGoals.size && activeGoals.size < 3; i++) {
            if (allGoals.get(i).isShown()) {
                // The isStarted guard means start runs at most once per goal across repeated
                // refreshes while the goal stays started.
                if (!allGoals.get(i).isStarted()) {
                    allGoals.get(i).start();
                }

                // Only goals that report isShown are made active, whether they were just started
                // or already running.
                activeGoals.add(allGoals.get(i));
            }
        }
    }

    /**
     * Returns the same array as getActiveGoals.
     */
    public Array<Goal> getGoals() {
        return activeGoals;
    }

    /**
     * "Get New Goals": the rewarded set is put away and the next goals become active.
     */
    public void loadNextGoals() {
        // Delegates fully to reset, so putting away the rewarded set and rebuilding share one code
        // path.
        reset();
    }

    public void addCompleted(Goal goal) {
        // Entry point for completions, with the same effects as onGoalCompleted.
        onGoalCompleted(goal);
    }

    public void addRewarded(Goal goal) {
        // Entry point for rewards, which removes the goal's notes and logs the reward through
        // cancelRewardTask.
        cancelRewardTask(goal);
    }
}
