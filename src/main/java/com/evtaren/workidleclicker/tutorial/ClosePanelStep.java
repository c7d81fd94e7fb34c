/*
 * Last SingleHandTutorial step; it undoes what HighlightStep set up. On finish it hides the hint
 * bubble and unregisters the owner's tap and release timers from the panel's exit, enter and hit
 * callbacks.
 */
package com.evtaren.workidleclicker.tutorial;

import com.evtaren.workidleclicker.screen.MonitorScreen;

class ClosePanelStep extends TutorialStep{
        final SingleHandTutorial owner;
        final MonitorScreen panel;

        ClosePanelStep(SingleHandTutorial owner, MonitorScreen panel) {
            this.owner = owner;
            this.panel = panel;
        }

        @Override
        public boolean isInstant() {
            // Counts as instant, finishing on the update after it starts, when the owner's stats
            // value is above 0; otherwise it finishes only once it is hidden.
            return this.owner.isAvailable();
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onFinish (){
            super.onFinish();
            this.owner.hint.hide();
            panel.removeExitCallback(this.owner.tapEffect);
            panel.removeEnterCallback(this.owner.tapEffect);
            panel.removeHitCallback(this.owner.releaseEffect);
        }

        public boolean isReady(){
            return true;
        }
    }
