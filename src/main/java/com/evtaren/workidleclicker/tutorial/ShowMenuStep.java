/*
 * First SingleHandTutorial step. It plays a highlight with no target, waits for that highlight's
 * callback to hide the step, and turns UI input back on when it finishes.
 */
package com.evtaren.workidleclicker.tutorial;

import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.ui.menu.HighlightEffect;

class ShowMenuStep extends TutorialStep{
        final SingleHandTutorial owner;

        ShowMenuStep (SingleHandTutorial owner) {
            this.owner = owner;
        }

        @Override
        public boolean isInstant() {
            return false;
        }

        @Override
        public void onStart() {
            HighlightEffect effect = Game.getUi().highlight(null, true);
            effect.addCallback(new ShowMenuCallback(this));
            effect.play(8, 0.4f);
        }

        public void onFinish(){
            super.onFinish();
            // Runs after super.onFinish, so the step is already marked finished when input comes
            // back.
            Game.getUi().setInputEnabled(true);
        }
    }
