/*
 * Step that shows the hint on the right and marks the minions page as rebuild-pending until the
 * step finishes. It counts as instant once the first minion has reached level 2.
 */
package com.evtaren.workidleclicker.tutorial;

import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.ui.minion.MinionsPage;

class ProcessorToggleStep extends TutorialStep {
    final MinionsTutorial page;

    ProcessorToggleStep(MinionsTutorial page) {
        this.page = page;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Clears the flag that onStart set, so the pending state lasts only for the lifetime of
        // this step.
        Game.getInstance().getNotepad().getPage(MinionsPage.class).setRebuildPending(false);
    }

    @Override
    public void onStart() {

        // Placed at 80% of width and 40% of height, e.g. (640, 480) on 800x1200.
        page.hint.show(false, Game.getInstance().getViewportWidth()*0.8f,Game.getInstance().getViewportHeight()*0.4f);
        Game.getInstance().getNotepad().getPage(MinionsPage.class).setRebuildPending(true);
    }

    @Override
    public boolean isInstant() {
        // Only level exactly 2 counts; level 3 or higher makes this false again.
        return Game.getMinions().getMinions().get(0).getLevel()==2;
    }


}
