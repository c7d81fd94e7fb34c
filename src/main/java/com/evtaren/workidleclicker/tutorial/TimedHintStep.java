/*
 * Step that shows the speech bubble at the lower left, counts as instant once elapsed() passes
 * 6000, and hides the bubble when it finishes.
 */
package com.evtaren.workidleclicker.tutorial;

import com.evtaren.workidleclicker.Game;

class TimedHintStep extends TutorialStep {
    final CpuPage page;

    TimedHintStep(CpuPage page) {
        this.page = page;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        page.speechBubble.hide();
    }

    @Override
    public void onStart() {
        // Placed at 20% of width and 22% of height, e.g. (160, 264) on 800x1200.
        page.speechBubble.show(true, Game.getInstance().getViewportWidth() * 0.2f, Game.getInstance().getViewportHeight() * 0.22f);
    }

    @Override
    public boolean isInstant() {
        return elapsed()>6000;
    }

}
