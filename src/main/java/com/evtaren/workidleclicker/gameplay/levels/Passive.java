package com.evtaren.workidleclicker.gameplay.levels;

/**
 * A passive level upgrade as the task code sees it; implemented by levels.PassiveUpgrade.
 */
public interface Passive {
    String getDescriptionAt(int level);
}
