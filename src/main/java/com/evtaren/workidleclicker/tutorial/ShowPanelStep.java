/*
 * Instant step that waits for a progress count of at least 3. It then adds a zero Amount to the
 * game state with the flag true, places the hint bubble at 20% width and 40% height, and pulses
 * the main button.
 */
package com.evtaren.workidleclicker.tutorial;

import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.numbers.Amount;

class ShowPanelStep extends TutorialStep{
        final SingleHandTutorial owner;

        ShowPanelStep (SingleHandTutorial owner) {
            this.owner = owner;
        }

        @Override
        public boolean isInstant() {
            return true;
        }

        @Override
        public void onStart() {

            GameState.getInstance().addAmount(new Amount(0l), true);
            this.owner.hint.placeBubble(true, Game.getUi().getWidth() * 0.2f, Game.getUi().getHeight() * 0.4f);
            Game.getUi().getButton().pulse();
        }

        public boolean isReady(){
            return Game.getProgress().getCount() >= 3;
        }
    }
