/*
 * A Tool that also carries a name, fixed at construction and read back through getName.
 */
package com.evtaren.workidleclicker.gameplay.tools;

public class NamedTool extends Tool {
    private String name;

    public NamedTool(String name){
        this.name = name;
    }

    public String getName () {
        return this.name;
    }

}
