/*
 * Runnable that shows a hand pointer on the monitor panel at half its width and 30% of its height,
 * at most once per 1000 ms. For example, a 400×600 panel gives (200, 180).
 */
package com.evtaren.workidleclicker.tutorial;

import com.badlogic.gdx.utils.TimeUtils;
import com.evtaren.workidleclicker.widgets.HandPointer;
import com.evtaren.workidleclicker.screen.MonitorScreen;

class EffectTimer implements java.lang.Runnable{
        private long lastRun;
        final SingleHandTutorial owner;
        final MonitorScreen target;

        EffectTimer (SingleHandTutorial owner, MonitorScreen target) {
            this.owner = owner;
            this.target = target;
            // Starting at 0 makes the first run fire at once, because the time since the epoch is
            // far above 1000 ms.
            this.lastRun = 0;
        }

        @Override
        public void run() {
            if (TimeUtils.timeSinceMillis(lastRun) > 1000) {
                HandPointer.showAt(target, target.getWidth() / 2, target.getHeight() * 0.3f, null);
                lastRun = TimeUtils.millis();
            }
        }
}
