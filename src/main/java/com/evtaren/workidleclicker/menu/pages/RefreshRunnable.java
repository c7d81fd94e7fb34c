/*
 * Runnable that calls clearPage on its Notepad, so the call can be queued anywhere a Runnable is
 * accepted.
 */
package com.evtaren.workidleclicker.menu.pages;

class RefreshRunnable implements Runnable {


    final Notepad owner;


    RefreshRunnable(Notepad owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.clearPage();
    }
}
