/*
 * Keeps a fixed list of seven skills and answers questions about them: the combined bonus of the
 * active skills of one multiplier type, and whether every skill on an unlocked page is ready.
 * tryFinish is the per-frame step: it advances each skill by Clock.delta and then raises an alert
 * on the boosts tab when all unlocked skills are ready. notifyListeners counts each skill use in
 * the profile and passes the skill to every registered listener. getSkills and getAchievements
 * return the same live array, and getMultiplier is the same sum as getBonus.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.effects.Clock;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.Profile;
import com.evtaren.workidleclicker.multiplier.Multiplier;
import com.evtaren.workidleclicker.skill.AutotapKeyboardSkill;
import com.evtaren.workidleclicker.skill.AutotapScreenSkill;
import com.evtaren.workidleclicker.skill.CashMulSkill;
import com.evtaren.workidleclicker.skill.CpuInstantSkill;
import com.evtaren.workidleclicker.skill.CpuMulSkill;
import com.evtaren.workidleclicker.skill.FingerSpeedMulSkill;
import com.evtaren.workidleclicker.skill.Skill;
import com.evtaren.workidleclicker.skill.WhsInstantSkill;
import com.evtaren.workidleclicker.menu.pages.MenuPage;
import com.evtaren.workidleclicker.menu.pages.Notepad;
import com.evtaren.workidleclicker.ui.menu.pages.boosts.ActiveSkillPage;

public class AchievementManager {
    private Array<ChangeListener> listeners;
    private Array<Skill> achievements;

    public AchievementManager() {
        listeners = new Array<ChangeListener>();
        achievements = new Array<Skill>();

        achievements.add(new AutotapKeyboardSkill());
        achievements.add(new AutotapScreenSkill());
        achievements.add(new WhsInstantSkill());
        achievements.add(new CpuInstantSkill());
        achievements.add(new CashMulSkill());
        achievements.add(new FingerSpeedMulSkill());
        achievements.add(new CpuMulSkill());
    }

    /**
     * Adds the bonuses and multiplies the multipliers of the active skills that are instances of
     * m, then returns sum + product. With none matching the result is 0 + 1 = 1; one active skill
     * with bonus 0.5 and multiplier 2 gives 0.5 + 2 = 2.5.
     */
    public float getBonus(Class<? extends Multiplier> m) {
        float sum = 0f;
        float mul = 1f;

        for (Skill a : achievements) {
            if (!a.isActive() || !m.isAssignableFrom(a.getClass())) {
                continue;
            }

            // skill is a multiplier
            // add to sum for the result
            Multiplier mult = (Multiplier) a;
            sum += mult.getBonus();
            mul *= mult.getMultiplier();
        }

        return sum + mul;
    }

    /**
     * The use is counted once per call, before the listeners run in the order they were added.
     */
    public void notifyListeners(Skill a) {
        Profile.skillUses().increase(1, true);

        for (ChangeListener l : listeners) {
            l.onChanged(a);
        }
    }

    public void addListener(ChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * Skills whose page unlock is not unlocked are ignored. Any other skill that is cooling down,
     * or whose target the inspiration pool cannot afford, makes this false. With no unlocked
     * skills the result is true.
     */
    public boolean areAllFinished() {
        for (Skill a : achievements) {
            if (!GameState.getUnlocks().isUnlocked(a.getPageUnlock())) {
                continue;
            }

            if (a.isCoolingDown() || !GameState.Game.getInspiration().canAfford(a.getTarget())) {
                return false;
            }
        }

        return true;
    }

    public Array<Skill> getAchievements() {
        return achievements;
    }

    public void updateAll() {
        for (int i = 0; i < achievements.size; i++) {
        	achievements.get(i).deactivate();
        }
    }

    public void tryFinish() {
        for (int i = 0; i < achievements.size; i++) {
        	achievements.get(i).tick(Clock.delta);
        }

        Notepad.Tab t = GameState.getUi().getNotepad().findTab(ActiveSkillPage.class);
        MenuPage p = GameState.getUi().getNotepad().getPage(ActiveSkillPage.class);

        // The alert is raised only when the page is unlocked, the tab shows no alert, the tab is
        // not open and areAllFinished holds. areAllFinished is checked last.
        if (!p.locked && !t.tabButton.hasAlert() && !t.tabButton.isOpen() && areAllFinished()) {
            t.tabButton.setAlert(true, p);
        }
    }

    public interface ChangeListener {
        public void onChanged(Skill skill);
    }

    public Array<Skill> getSkills() {
        return achievements;
    }

    public float getMultiplier(Class<? extends Multiplier> m) {
        return getBonus(m);
    }

    /**
     * Does not add a to the list; like notifyListeners, it only counts the use and tells
     * listeners.
     */
    public void addSkill(Skill a) {
        notifyListeners(a);
    }
}
