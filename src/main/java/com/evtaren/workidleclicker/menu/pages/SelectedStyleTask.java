/*
 * Runnable that, when run, switches its owner button to the owner's denyStyle.
 */
package com.evtaren.workidleclicker.menu.pages;

class SelectedStyleTask implements Runnable {
    final UpgradeButton owner;

    SelectedStyleTask(UpgradeButton owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.setStyle(this.owner.denyStyle);
    }
}
