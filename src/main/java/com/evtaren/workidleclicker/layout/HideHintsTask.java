/*
 * Runnable that, when run, hides the owner screen's sortGroup and leftGroup and does nothing else.
 */
package com.evtaren.workidleclicker.layout;

class HideHintsTask implements Runnable {

    final GameScreen owner;

    HideHintsTask(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.sortGroup.setVisible(false);
        owner.leftGroup.setVisible(false);
    }
}
