/*
 * Runs while the completion flash covers its GoalCard: sets the done background and removes only
 * the description and reward row.
 */
package com.evtaren.workidleclicker.menu.pages.goals;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evtaren.workidleclicker.GameState;

class GoalDoneTask implements Runnable {
    final GoalCard card;

    GoalDoneTask(GoalCard goalCard) {
        this.card = goalCard;
    }

    @Override
    public void run() {
        card.setBackground(new TextureRegionDrawable(GameState.Assets.getRegion("UI_goalDoneCard")));
        card.goalText.remove();
        card.rewardRow.remove();
    }
}
