/*
 * Click action that completes its goal card, granting the reward, and then removes every listener
 * from the button.
 */
package com.evtaren.workidleclicker.menu.pages.goals;

class RewardTask implements Runnable {
    final RewardButton button;
    final GoalCard card;

    RewardTask(RewardButton button, GoalCard card) {
        this.button = button;
        this.card = card;
    }

    @Override
    public void run() {
        card.complete();
        button.clearListeners();
    }
}
