/*
 * Runnable that IngameButton.release runs after its 0.2 s delay to put the normal style back.
 */
package com.evtaren.workidleclicker.ui;

class ShowNormalStyleTask implements Runnable {
    final IngameButton owner;

    ShowNormalStyleTask(IngameButton ingameButton) {
        this.owner = ingameButton;
    }

    @Override
    public void run() {
        owner.setStyle(owner.normalStyle);
    }
}
