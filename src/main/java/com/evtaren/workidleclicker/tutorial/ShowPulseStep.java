/*
 * Step that highlights the second minion row of the minions page. Once that row exists, it places
 * the speech bubble at 80% width and 50% height, calls highlight with no target, and schedules
 * PulseTask 0.1 s later to scroll to and pulse the row. It counts as instant, finishing on the
 * next update, only when the second minion is at level 1; otherwise it waits until hidden.
 */
package com.evtaren.workidleclicker.tutorial;

import com.badlogic.gdx.utils.Timer;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.ui.minion.MinionRow;
import com.evtaren.workidleclicker.ui.minion.MinionsPage;

class ShowPulseStep extends TutorialStep{
        final AutomaticMinionsPage owner;

        ShowPulseStep (AutomaticMinionsPage owner) {
            this.owner = owner;
        }

        @Override
        public boolean isInstant() {
            return Game.getMinions().getAll().get(1).getLevel() == 1;
        }

        @Override
        public void onStart() {
            MinionRow target = Game.getUi().getNotepad().getPage(MinionsPage.class).getMinionRows().get(1);
            this.owner.speechBubble.placeBubble(false, Game.getUi().getWidth() * 0.8f, Game.getUi().getHeight() * 0.5f);
            Game.getUi().highlight(null, false, false);
            Timer.schedule(new PulseTask(this, target), 0.1f);
        }

        /**
         * Waits until the page has built the row at index 1 that onStart points at.
         */
        @Override
        public boolean isReady() {
            return Game.getUi().getNotepad().getPage(MinionsPage.class).getMinionRows().size > 1;
        }
    }
