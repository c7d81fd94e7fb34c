/*
 * Step that clears the speech bubble's message, shows the notepad controls and pulses a popup on
 * the exit button offset by (4, -30). It attaches ButtonTouchListener2, which hides this step on
 * the next touch of that button.
 */
package com.evtaren.workidleclicker.tutorial;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.ui.widgets.Popup;

class ShowButtonStep extends TutorialStep {
    final CpuPage page;

    ShowButtonStep(CpuPage page) {
        this.page = page;
    }

    @Override
    public void onStart() {
        page.speechBubble.clearMessage();
        Game.getInstance().getNotepad().setControlsVisible(true);
        final Button button = Game.getInstance().getNotepad().getExitButton();
        final Popup popup = Game.getInstance().showPopup(button, true, false);
        // The popup is shown explicitly before its offset is set.
        popup.show();
        popup.setOffset(4, -30);

        button.addListener(new ButtonTouchListener2(this, button));

    }

    @Override
    public boolean isInstant() {
        // Returns false, so the step ends only when ButtonTouchListener2 hides it.
        return false;
    }

}
