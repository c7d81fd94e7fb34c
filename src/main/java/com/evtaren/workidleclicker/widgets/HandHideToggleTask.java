/*
 * Runnable that swaps which hand image shows; the one-shot press uses it to reveal the pressed
 * hand.
 */
package com.evtaren.workidleclicker.widgets;

class HandHideToggleTask implements Runnable {

    final HandPointer hand;

    HandHideToggleTask(HandPointer your_instance) {
        hand = your_instance;
    }


    @Override
    public void run() {
        hand.toggleImages();
    }
}
