/*
 * Click action for the get-new-goals button: loads the next goals, has GoalsPage rebuild and fade
 * out its all-done panel, then disables the button.
 */
package com.evtaren.workidleclicker.menu.pages.goals;

import com.evtaren.workidleclicker.GameState;

class GetGoalsTask implements Runnable {
    final GetNewGoalsButton button;
    final GoalsPage page;

    GetGoalsTask(GetNewGoalsButton button, GoalsPage page) {
        this.button = button;
        this.page = page;
    }

    @Override
    public void run() {
        GameState.Game.getGoalManager().loadNextGoals();
        page.hideAllDonePanel();
        button.setDisabled(true);
    }
}
