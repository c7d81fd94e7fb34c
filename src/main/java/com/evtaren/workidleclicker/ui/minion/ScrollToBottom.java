/*
 * Runnable queued by MinionsPage after new rows appear; it scrolls the menu's scroll pane fully
 * down.
 */
package com.evtaren.workidleclicker.ui.minion;

import com.evtaren.workidleclicker.GameState;

class ScrollToBottom implements Runnable {
    final MinionsPage minionsPage;

    ScrollToBottom(MinionsPage minionsPage) {
        this.minionsPage = minionsPage;
    }

    @Override
    public void run() {
        GameState.hub.getScreen().getMenu().getScrollPane().setScrollPercentY(1);
    }
}
