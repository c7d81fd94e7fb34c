/*
 * Runnable that removes the note from its tray; the non-event show sequence runs it after the
 * fade-out.
 */
package com.evtaren.workidleclicker.widgets;

class StickyRemoveTask implements Runnable {

    final StickyNote sticky;

    StickyRemoveTask(StickyNote your_instance) {
        sticky = your_instance;
    }


    @Override
    public void run() {
        sticky.removeFromBoard();
    }
}
