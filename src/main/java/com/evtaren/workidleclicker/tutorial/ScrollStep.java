/*
 * Instant step that becomes ready only when the progress count is exactly 2 and the settings are
 * not blocked. It then moves the hint to 80% width and 20% height and finishes on the next update.
 */
package com.evtaren.workidleclicker.tutorial;

import com.evtaren.workidleclicker.Game;

class ScrollStep extends TutorialStep{
        final SingleHandTutorial owner;

        ScrollStep(SingleHandTutorial owner) {
            this.owner = owner;
        }

        @Override
        public boolean isInstant() {
            return true;
        }

        @Override
        public void onStart() {
            this.owner.hint.moveTo(
                    Game.getUi().getWidth() * 0.8f,
                    Game.getUi().getHeight() * 0.2f
            );
        }

        @Override
        public boolean isReady(){
            return Game.getProgress().getCount() == 2 && !Game.getSettings().isBlocked();
        }
    }
