/*
 * A Tool whose value is 5 instead of the base 0.
 */
package com.evtaren.workidleclicker.gameplay.tools;

public class MediumTool extends Tool {

    public MediumTool () {
        this.value = 5;
    }
}
