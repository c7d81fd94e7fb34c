/*
 * Holds a tool's value, delay and scale; subclasses set these through the protected fields and
 * callers read them through the getters.
 */
package com.evtaren.workidleclicker.gameplay.tools;

public class Tool {
    protected float value = 0;
    protected float delay = 0;
    protected float scale = 0;


    /**
     * Replaces the zero field defaults, so every tool starts with delay 0.2 and scale 1, while
     * value stays 0 unless a subclass sets it.
     */
    public Tool () {
        this.delay = 0.2f;
        this.scale = 1;
    }

    public float getScale () {
        return this.scale;
    }

    public float getDelay () {
        return this.delay;
    }

    public float getValue () {
        return this.value;
    }
}
