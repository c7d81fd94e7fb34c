/*
 * Step that waits for the keyboard to be visible. It then moves the hint to 80% width and 55%
 * height, pulses the panel and schedules ReleaseTask one second later. It is not instant, so it
 * ends only when that pointer's callback hides it.
 */
package com.evtaren.workidleclicker.tutorial;

import com.badlogic.gdx.utils.Timer;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.widgets.KeyboardActor;

class ReleaseStep extends TutorialStep{
        final SingleHandTutorial owner;
        final KeyboardActor target;

        ReleaseStep (SingleHandTutorial owner, KeyboardActor target) {
            this.owner = owner;
            this.target = target;
        }

        @Override
        public boolean isInstant() {
            return false;
        }

        @Override
        public void onStart() {
            this.owner.hint.placeBubble(false, Game.getUi().getWidth() * 0.8f, Game.getUi().getHeight() * 0.55f);
            Timer.schedule(new ReleaseTask(this), 1.0f);
            Game.getUi().getPanel().pulse();
        }

        public boolean isReady(){
            return Game.getGameScreen().getKeyboard().isVisible();
        }
    }
