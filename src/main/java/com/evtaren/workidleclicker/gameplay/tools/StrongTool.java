/*
 * A Tool whose value is 6 instead of the base 0, keeping the base delay and scale.
 */
package com.evtaren.workidleclicker.gameplay.tools;

public class StrongTool extends Tool {

    public StrongTool () {
        this.value = 6;
    }
}
