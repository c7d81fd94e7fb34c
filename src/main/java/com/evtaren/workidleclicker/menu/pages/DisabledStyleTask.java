/*
 * Runnable that, when run, switches its owner button to the owner's releaseStyle.
 */
package com.evtaren.workidleclicker.menu.pages;

class DisabledStyleTask implements Runnable {
    final UpgradeButton owner;

    DisabledStyleTask(UpgradeButton owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.setStyle(this.owner.releaseStyle);
    }
}
