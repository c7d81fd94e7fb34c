/*
 * Okay action for GoalDoneDialog; it switches the game menu to the goals page.
 */
package com.evtaren.workidleclicker.popups;

import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.menu.pages.goals.GoalsPage;

class OpenShopTask implements Runnable {
    final GoalDoneDialog dialog;

    OpenShopTask(GoalDoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        Game.getMenu().showPage(GoalsPage.class);
    }
}
