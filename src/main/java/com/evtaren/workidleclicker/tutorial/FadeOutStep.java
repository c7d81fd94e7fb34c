/*
 * Step that clears the hint text and shows a hand pointer over the monitor panel at the same spot
 * EffectTimer uses. The step is not instant, so it finishes only after the pointer calls back
 * through FadeOutCallback and hides it.
 */
package com.evtaren.workidleclicker.tutorial;

import com.evtaren.workidleclicker.widgets.HandPointer;
import com.evtaren.workidleclicker.screen.MonitorScreen;

class FadeOutStep extends TutorialStep{
        final SingleHandTutorial owner;
        final MonitorScreen target;

        FadeOutStep (SingleHandTutorial owner, MonitorScreen target) {
            this.owner = owner;
            this.target = target;
        }

        @Override
        public boolean isInstant() {
            return false;
        }

        @Override
        public void onStart() {
            this.owner.hint.clearMessage();
            HandPointer.showAt(target, target.getWidth() / 2, target.getHeight() * 0.3f, true, new FadeOutCallback(this));
        }
    }
