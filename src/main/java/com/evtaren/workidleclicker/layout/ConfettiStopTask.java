/*
 * Timer task that starts the right-hand confetti emitter; celebrate() schedules it 0.1 seconds
 * after starting the left one.
 */
package com.evtaren.workidleclicker.layout;

import com.badlogic.gdx.utils.Timer;

class ConfettiStopTask extends Timer.Task {
    final MainScreen screen;

    ConfettiStopTask(MainScreen mainScreen) {
        this.screen = mainScreen;
    }

    @Override
    public void run() {
        screen.confettiRight.start();
    }
}
