/*
 * Lists the player's skills as cards on a menu page titled Boosts. Each refresh clears the page
 * and rebuilds it from the hub's skill manager. A skill is shown only if it has no requirement or
 * its requirement is unlocked.
 */
package com.evtaren.workidleclicker.ui.menu.pages.boosts;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.skill.Skill;
import com.evtaren.workidleclicker.menu.pages.MenuPage;

public class ActiveSkillPage extends MenuPage {

    public ActiveSkillPage(float width, float height) {
        super("activeSkillPage", width, height);
        setTitle("Boosts");
    }

    private void rebuildCards() {
        clear();
        for (int i = 0; i < GameState.hub.getSkillManager().getSkills().size; i++) {
            Skill skill = GameState.hub.getSkillManager().getSkills().get(i);

            if (skill.getRequirement() == null || GameState.hub.getUnlocks().isUnlocked(skill.getRequirement())) {
                SkillCard card = new SkillCard(skill);

                // The check uses the list index, so a separator precedes every shown card except
                // one whose skill sits first in the list.
                if (i != 0) {
                    add(new Image(
                            GameState.gameAssets.getRegion("UI_separator")))
                            .row();
                }

                add(card).row();
            }
        }
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    @Override
    public boolean hasNotifications() {
        return true;
    }

    @Override
    public void refresh() {
        rebuildCards();
    }
}
