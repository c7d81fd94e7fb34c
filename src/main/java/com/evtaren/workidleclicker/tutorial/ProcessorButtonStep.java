/*
 * Step that clears the hint's message, makes the notepad controls visible, and points a popup at
 * the notepad exit button shifted by (4, -20). A touch on that button, handled by
 * HideHintTouchListener, hides the hint and this step. When the step finishes, the minions page is
 * refreshed.
 */
package com.evtaren.workidleclicker.tutorial;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.ui.minion.MinionsPage;

class ProcessorButtonStep extends TutorialStep {
    final MinionsTutorial page;

    ProcessorButtonStep(MinionsTutorial page) {
        this.page = page;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Refreshes the minions page with true after the base finish handling has run.
        Game.getInstance().getNotepad().getPage(MinionsPage.class).refresh(true);
    }

    @Override
    public void onStart() {
        page.hint.clearMessage();
        // The controls are made visible again because earlier steps hide them, and the exit button
        // must be visible to be touched.
        Game.getInstance().getNotepad().setControlsVisible(true);
        final Button button = Game.getInstance().getNotepad().getExitButton();
        Game.getInstance().showPopup(button, true, false).setShift(4,-20);

        button.addListener(new HideHintTouchListener(this, button));

    }

    @Override
    public boolean isInstant() {
        return false;
    }

}
