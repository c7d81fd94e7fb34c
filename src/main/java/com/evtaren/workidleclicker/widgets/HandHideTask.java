/*
 * Runnable that fades out and removes the given hand through its hide method.
 */
package com.evtaren.workidleclicker.widgets;

class HandHideTask implements Runnable {

    final HandPointer hand;

    HandHideTask(HandPointer your_instance) {
        hand = your_instance;
    }


    @Override
    public void run() {
        hand.hide();
    }
}
