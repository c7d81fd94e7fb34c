/*
 * Runnable that shows a hand pointer at the keyboard's centre, at most once per 1000 ms. Because
 * lastRun starts at 0, the first run fires at once.
 */
package com.evtaren.workidleclicker.tutorial;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.TimeUtils;
import com.evtaren.workidleclicker.widgets.HandPointer;
import com.evtaren.workidleclicker.widgets.KeyboardActor;

class ParentEffectTimer implements java.lang.Runnable{
        private long lastRun;
        final SingleHandTutorial owner;
        final KeyboardActor target;


        ParentEffectTimer (SingleHandTutorial owner, KeyboardActor target) {
            this.owner = owner;
            this.target = target;
            this.lastRun = 0;
        }

        @Override
        public void run() {
            if (TimeUtils.timeSinceMillis(lastRun) > 1000) {
                // getX and getY with Align.center give the centre in parent coordinates, which is
                // why the pointer is shown in target.getParent().
                HandPointer.showAt(target.getParent(), target.getX(Align.center), target.getY(Align.center), null);
                lastRun = TimeUtils.millis();
            }
        }
    }
