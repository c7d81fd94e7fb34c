/*
 * Step that closes the notepad, hides its controls and shows an untargeted popup. It waits for the
 * popup's done callback; ThresholdRunnable hides the step once enough time has elapsed. Finishing
 * the step also advances the tutorial manager. The step is ready only when money covers the next
 * level of the first minion.
 */
package com.evtaren.workidleclicker.tutorial;

import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.ui.widgets.Popup;

class ProcessorProgressStep extends TutorialStep {
    final MinionsTutorial page;

    ProcessorProgressStep(MinionsTutorial page) {
        this.page = page;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Besides the base finish handling, this advances the tutorial manager, so ending this
        // step moves the tutorial on.
        Game.getInstance().getTutorialManager().advance();
    }

    @Override
    public void onStart() {

        Game.getInstance().getNotepad().toggleOpen(false);
        Game.getInstance().getNotepad().setControlsVisible(false);

        Popup popup = Game.getInstance().showPopup(null, true);

        //we are basically watching for the onDone to be called to advance
        popup.setOnDone(new ThresholdRunnable(this));
        // The offset is applied after the done callback has been set.
        popup.setOffset(4,0.1f);
    }

    @Override
    public boolean isInstant() {
        return false;
    }

    @Override
    public boolean isReady() {
        // A compareTo result of <= 0 means the cost does not exceed the money; with cost 50 and
        // money 50 the result is 0, so the step is ready.
        return Game.getMinions().getMinions().get(0).getNextCostFor(1).compareTo(GameState.getMoney().getAmount()) <= 0;
    }
}
