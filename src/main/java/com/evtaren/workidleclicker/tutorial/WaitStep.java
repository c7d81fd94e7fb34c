/*
 * Step that clears the speech bubble, plays a highlight with no target and attaches a
 * TimeoutCallback. It finishes only once that callback hides it after an elapsed time above 1500.
 * On finish it resets the UI countdown.
 */
package com.evtaren.workidleclicker.tutorial;

import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.ui.menu.HighlightEffect;

class WaitStep extends TutorialStep{
        final AutomaticMinionsPage owner;

        WaitStep(AutomaticMinionsPage owner) {
            this.owner = owner;
        }

        @Override
        public boolean isInstant() {
            return false;
        }

        @Override
        public void onStart() {
            this.owner.speechBubble.clearMessage();
            HighlightEffect effect = Game.getUi().highlight(null, false, false);
            effect.addCallback(new TimeoutCallback(this));
            effect.play(4, 0.3f);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            Game.getUi().getCountdown().reset();
        }
    }
