/*
 * Runnable that swaps which hand image shows; the looping press uses it to switch back to the open
 * hand.
 */
package com.evtaren.workidleclicker.widgets;

class HandToggleTask implements Runnable {

    final HandPointer hand;

    HandToggleTask(HandPointer your_instance) {
        hand = your_instance;
    }


    @Override
    public void run() {
        hand.toggleImages();
    }
}
