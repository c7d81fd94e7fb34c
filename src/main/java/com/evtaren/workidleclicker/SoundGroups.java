package com.evtaren.workidleclicker;

/**
 * The sound path groups of GameAssets.SoundGroups under their top-level name.
 */
public class SoundGroups extends GameAssets.SoundGroups {
}
