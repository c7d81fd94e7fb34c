/*
 * Runnable that passes its fixed value to the Notepad's setAllPagesExpanded when run, so an expand
 * or collapse can be queued.
 */
package com.evtaren.workidleclicker.menu.pages;

class ToggleRunnable implements Runnable {


    final Notepad owner;
    final boolean value;


    ToggleRunnable(Notepad owner, boolean v) {
        this.owner = owner;
        this.value = v;
    }

    @Override
    public void run() {
        owner.setAllPagesExpanded(value);
    }
}
