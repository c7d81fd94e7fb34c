/*
 * Buys and starts a skill when its button reports a change.
 */
package com.evtaren.workidleclicker.ui.menu.pages.boosts;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.skill.Skill;

class SkillClickListener extends ChangeListener {

    final SkillButton button;
    final Skill skill;

    SkillClickListener(SkillButton button, Skill skill) {
        this.button = button;
        this.skill = skill;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // Affordability is checked before spending, so a click with too little inspiration leaves
        // both the balance and the skill untouched.
        if (GameState.hub.getInspiration().canAfford(skill.getTarget())) {
            GameState.hub.getInspiration().trySpend(skill.getTarget());
            skill.activate();
        }
    }
}
