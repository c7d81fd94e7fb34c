/*
 * Runnable that swaps which hand image shows; the looping press uses it to switch to the pressed
 * hand.
 */
package com.evtaren.workidleclicker.widgets;

class HandToggleOnceTask implements Runnable {

    final HandPointer hand;

    HandToggleOnceTask(HandPointer your_instance) {
        hand = your_instance;
    }


    @Override
    public void run() {
        hand.toggleImages();
    }
}
