/*
 * Runnable that, when run, restores its owner button to the owner's defaultStyle.
 */
package com.evtaren.workidleclicker.menu.pages;

class NormalStyleTask implements Runnable {
    final UpgradeButton owner;

    NormalStyleTask(UpgradeButton owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.setStyle(this.owner.defaultStyle);
    }
}
