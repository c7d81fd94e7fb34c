/*
 * Step that moves the speech bubble to the left and points a popup at the first processor slot.
 * The popup is offset from that slot's buy button.
 */
package com.evtaren.workidleclicker.tutorial;

import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.ui.processor.ProcessorsPage;

class FocusPopupStep extends TutorialStep {
    final CpuPage page;

    FocusPopupStep(CpuPage page) {
        this.page = page;
    }

    @Override
    public void onStart() {
        final ProcessorsPage target = Game.getInstance().getNotepad().getPage(ProcessorsPage.class);
        // Placed at 20% of width and 40% of height, e.g. (160, 480) on an 800x1200 viewport.
        page.speechBubble.show(true, Game.getInstance().getViewportWidth() * 0.2f, Game.getInstance().getViewportHeight() * 0.4f);
        Game.getInstance().showPopup(target.getSlots().first(), false, false).setOffsetFrom(4,target.getSlots().first().getBuyButton());

    }

    @Override
    public boolean isInstant() {
        // Reports itself as instant only while the getProcessor(false) processor is locked. Once
        // that processor is unlocked, this returns false.
        return !Game.getProcessorManager().getProcessor(false).isUnlocked();
    }
}
