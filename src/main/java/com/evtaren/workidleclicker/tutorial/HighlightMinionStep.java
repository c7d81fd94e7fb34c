/*
 * Step that closes the notepad, hides its controls, and points a popup at the processors tab
 * button for a duration of 4. It then attaches a one-shot change listener that hides this step
 * when that tab button fires a change event.
 */
package com.evtaren.workidleclicker.tutorial;

import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.menu.pages.Notepad;
import com.evtaren.workidleclicker.ui.processor.ProcessorsPage;

class HighlightMinionStep extends TutorialStep {
    final CpuPage page;

    HighlightMinionStep(CpuPage page) {
        this.page = page;
    }

    @Override
    public void onStart() {
        // The notepad is closed and its controls are hidden first, so the tab button is the thing
        // being pointed at.
        Game.getInstance().getNotepad().toggleOpen(false);
        Game.getInstance().getNotepad().setControlsVisible(false);
        Notepad.Tab tab = Game.getInstance().getNotepad().findTab(ProcessorsPage.class);
        Game.getInstance().showPopup(tab.tabButton, false).setDuration(4);
        tab.tabButton.addListener(new OneShotChangeListener(this, tab));

    }

    @Override
    public boolean isInstant() {
        // Returns false; the step ends only through OneShotChangeListener's hide call.
        return false;
    }


}
