/*
 * Step that calls toggleOpen(false) on the notepad, hides its controls and highlights the
 * MinionsPage tab button with a delay of 4.0. It then waits for a change on that button. The
 * attached StepCompleteListener hides the step, and because the step is not instant, that is what
 * finishes it.
 */
package com.evtaren.workidleclicker.tutorial;

import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.menu.pages.Notepad;
import com.evtaren.workidleclicker.ui.minion.MinionsPage;

class ScrollToTargetStep extends TutorialStep{
        final AutomaticMinionsPage owner;

        ScrollToTargetStep(AutomaticMinionsPage owner) {
            this.owner = owner;
        }

        @Override
        public boolean isInstant() {
            return false;
        }

        @Override
        public void onStart() {
            Game.getUi().getNotepad().toggleOpen(false);
            Game.getUi().getNotepad().setControlsVisible(false);
            Notepad.Tab target = Game.getUi().getNotepad().findTab(MinionsPage.class);
            Game.getUi().highlight(target.tabButton, false).setDelay(4.0f);
            target.tabButton.addListener(new StepCompleteListener(this, target));
        }
    }
