/*
 * Runnable that swaps which hand image shows; the one-shot press uses it to bring back the open
 * hand.
 */
package com.evtaren.workidleclicker.widgets;

class HandShowToggleTask implements Runnable {

    final HandPointer hand;

    HandShowToggleTask(HandPointer your_instance) {
        hand = your_instance;
    }


    @Override
    public void run() {
        hand.toggleImages();
    }
}
