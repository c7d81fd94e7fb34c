/*
 * Runnable that starts IngameButton.release's sequence by showing the release style rather than a
 * pressed one.
 */
package com.evtaren.workidleclicker.ui;

class ShowPressedStyleTask implements Runnable {
    final IngameButton owner;

    ShowPressedStyleTask(IngameButton ingameButton) {
        this.owner = ingameButton;
    }

    @Override
    public void run() {
        owner.setStyle(owner.releaseStyle);
    }
}
