/*
 * ShortButton widened by 50 units whose click runs GetGoalsTask against the given GoalsPage.
 */
package com.evtaren.workidleclicker.menu.pages.goals;

import com.evtaren.workidleclicker.menu.pages.ShortButton;

public class GetNewGoalsButton extends ShortButton {
    public GetNewGoalsButton(GoalsPage page) {
        super("Get New Goals");
        sizeBy(50,0);
        setOnClick(new GetGoalsTask(this, page));
    }

}
