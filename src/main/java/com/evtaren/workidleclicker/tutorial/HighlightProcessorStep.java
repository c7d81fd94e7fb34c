/*
 * Step that points a popup at the minions tab button for a duration of 4 and clears the hint's
 * message. It registers a touch listener that hides this step when the tab button is touched.
 */
package com.evtaren.workidleclicker.tutorial;

import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.menu.pages.Notepad;
import com.evtaren.workidleclicker.ui.minion.MinionsPage;

class HighlightProcessorStep extends TutorialStep {
    final MinionsTutorial page;

    HighlightProcessorStep(MinionsTutorial page) {
        this.page = page;
    }

    @Override
    public void onStart() {
        Notepad.Tab tab = Game.getInstance().getNotepad().findTab(MinionsPage.class);
        Game.getInstance().showPopup(tab.tabButton, false).setDuration(4);
        // Added after the popup is shown; LinkTouchListener later removes itself from this same
        // tab button.
        tab.tabButton.addListener(new LinkTouchListener(this, tab));
        page.hint.clearMessage();

    }

    @Override
    public boolean isInstant() {
        // Returns false, so the step waits for LinkTouchListener to hide it.
        return false;
    }


}
