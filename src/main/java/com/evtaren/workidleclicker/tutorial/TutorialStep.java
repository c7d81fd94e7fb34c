/*
 * Base step state driven by TutorialBase.update. start records the Clock time before calling
 * onStart, and finish sets finished before calling onFinish. hide only raises the flag that the
 * update loop checks before finishing a non-instant step.
 */
package com.evtaren.workidleclicker.tutorial;

import com.evtaren.workidleclicker.effects.Clock;

public abstract class TutorialStep {
    public boolean started = false;
    public boolean finished = false;
    public long startTime = 0l;
    public boolean hidden = false;

    public void hide () {
        this.hidden = true;
    }

    public void onFinish(){}

    public abstract void onStart();

    public void finish() {
        finished = true;
        onFinish();
    }

    public void start () {
        this.started = true;
        this.startTime = Clock.now();
        onStart();
    }

    public abstract boolean isInstant ();

    public boolean isReady () {
        return true;
    }


    public void onSkip() { }

    public long elapsed () {
        return Clock.elapsedSince(startTime);
    }
}
