package com.evtaren.workidleclicker;

/**
 * GameState under the name the sound code uses.
 */
public class Globals extends GameState {
}
