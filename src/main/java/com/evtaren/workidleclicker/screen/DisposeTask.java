/*
 * Wraps one effect's dispose call in a Runnable, so it can be passed wherever a callback is
 * expected.
 */
package com.evtaren.workidleclicker.screen;

import com.evtaren.workidleclicker.sticker.effect.Effect;

class DisposeTask implements Runnable {

    final MonitorScreen host;
    final Effect effect;

    DisposeTask(MonitorScreen monitorScreen, Effect effect) {
        this.host = monitorScreen;
        this.effect = effect;
    }

    @Override
    public void run() {
        effect.dispose();
    }
}
