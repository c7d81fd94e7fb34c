/*
 * Step that shows the speech bubble on the right side and then, after a short timer delay,
 * schedules a pulsing highlight on the processors page panel. The scheduled task's done callback
 * hides this step.
 */
package com.evtaren.workidleclicker.tutorial;

import com.badlogic.gdx.utils.Timer;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.ui.processor.ProcessorsPage;

class DelayedPopupStep extends TutorialStep {
    final CpuPage page;

    DelayedPopupStep(CpuPage page) {
        this.page = page;
    }

    @Override
    public void onStart() {
        final ProcessorsPage target = Game.getInstance().getNotepad().getPage(ProcessorsPage.class);
        // Placed at 80% of width and half of height, e.g. (640, 600) on an 800x1200 viewport.
        page.speechBubble.show(false, Game.getInstance().getViewportWidth() * 0.8f, Game.getInstance().getViewportHeight() * 0.5f);

        Game.getInstance().showPopup(null, false, false);
        // the highlight is shown a moment later, once the page has been laid out
        Timer.schedule(new ShowPopupTask(this, target), 0.1f);

    }

    @Override
    public boolean isInstant() {
        // Returns false, so this step ends through the hide call in the done callback that
        // ShowPopupTask installs.
        return false;
    }
}
