/*
 * ShortButton that stays pressed after a click and runs RewardTask to claim its GoalCard's reward;
 * its width is fixed at 405.
 */
package com.evtaren.workidleclicker.menu.pages.goals;

import com.evtaren.workidleclicker.menu.pages.ShortButton;

public class RewardButton extends ShortButton {

    public RewardButton(GoalCard card) {
        super("Get Reward");
        setOnClick(new RewardTask(this, card));
        setKeepPressed(true);
        setTransform(true);
        setWidth(405f);

    }
}
