package com.evtaren.workidleclicker.effects;

/**
 * Phase of a progression event.
 */
public enum EventType {
    Start, Complete, Fail
}
