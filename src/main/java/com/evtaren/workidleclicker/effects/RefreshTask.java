/*
 * Timer task that calls nudgeSelected on each run, with the key code the inspector last stored.
 */
package com.evtaren.workidleclicker.effects;

import com.badlogic.gdx.utils.Timer;

class RefreshTask extends Timer.Task {

    final Inspector owner;

    RefreshTask(Inspector owner_) {
        owner = owner_;
    }

    @Override
    public void run() {
        owner.nudgeSelected(owner.lastKeycode);
    }

}
