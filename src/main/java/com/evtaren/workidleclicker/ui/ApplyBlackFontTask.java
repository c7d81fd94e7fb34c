/*
 * Runnable that sets the owning HideablePanel's label style font color to black in place, changing
 * the shared style object.
 */
package com.evtaren.workidleclicker.ui;

import com.badlogic.gdx.graphics.Color;

class ApplyBlackFontTask implements Runnable {
    final HideablePanel owner;

    ApplyBlackFontTask(HideablePanel hideablePanel) {
        owner = hideablePanel;
    }

    @Override
    public void run() {
        owner.label.getStyle().fontColor.set(Color.BLACK);
    }
}
