/*
 * Timer task scheduled by ShowPulseStep. It sets the notepad's vertical scroll to percent 1, then
 * plays a highlight sized around one minion row and passes that row's upgrade button.
 */
package com.evtaren.workidleclicker.tutorial;

import com.badlogic.gdx.utils.Timer;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.ui.menu.HighlightEffect;
import com.evtaren.workidleclicker.ui.minion.MinionRow;

class PulseTask extends Timer.Task{
        final ShowPulseStep owner;
        final MinionRow target;

        PulseTask (ShowPulseStep step, MinionRow target) {
            this.owner = step;
            this.target = target;
        }

        @Override
        public void run() {
            Game.getUi().getNotepad().getScrollPane().setScrollPercentY(1);
            HighlightEffect effect = Game.getUi().highlight(target, false, false);
            // The highlight is 10% larger than the row in each direction; for example, a 300×80
            // row gives 330×88.
            effect.setHighlightSize(target.getWidth() * 1.1f, target.getHeight() * 1.1f);
            effect.play(4f, target.getUpgradeButton());
        }
    }
