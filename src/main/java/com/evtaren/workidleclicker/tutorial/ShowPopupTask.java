/*
 * Timer task scheduled by DelayedPopupStep. When it runs, it puts a pulsing popup over the
 * processors page panel for a duration of 4, and the popup's done callback hides that step.
 */
package com.evtaren.workidleclicker.tutorial;

import com.badlogic.gdx.utils.Timer;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.ui.widgets.Popup;
import com.evtaren.workidleclicker.ui.processor.ProcessorsPage;

class ShowPopupTask extends Timer.Task {
    final DelayedPopupStep step;
    final ProcessorsPage target;

    ShowPopupTask(DelayedPopupStep step, ProcessorsPage target) {
        this.step = step;
        this.target = target;
    }

    @Override
    public void run() {
        Popup popup = Game.getInstance().showPopup
                (target.getPanel(), false, false);
        // The target size is 10% larger than the panel in each dimension; a 200x100 panel gives
        // 220x110.
        popup.setTargetSize(target.getPanel().getWidth()*1.1f,target.getPanel().getHeight()*1.1f);
        popup.setPulsing(true);
        // AdvanceRunnable hides the owning DelayedPopupStep when the popup reports that it is
        // done.
        popup.setOnDone(new AdvanceRunnable(this));
        popup.setDuration(4);
    }


}
