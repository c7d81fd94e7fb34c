/*
 * Piecewise lookup from a level to a value: each LevelInfo covers an inclusive start–end range,
 * and lookups scan the segments in constructor order and take the first range that contains the
 * level. Every wrapper method routes to valueAt, segmentAt or nextSegment.
 */
package com.evtaren.workidleclicker.effects;

import com.badlogic.gdx.utils.Array;

public class TierTable {
    private Array<LevelInfo> segments;

    public TierTable(LevelInfo... levelInfos) {

        segments = new Array<>();
        for (LevelInfo info: levelInfos
             ) {
            segments.add(info);
        }

    }

    public float get(int level) { return valueAt(level); }

    public float forLevel(int level) { return valueAt(level); }

    public LevelInfo getTier(int level, boolean valid) { return segmentAt(level, valid); }

    public LevelInfo getNextTier(LevelInfo segment) { return nextSegment(segment); }

    /**
     * Index of the matched segment, compared by identity; levels outside every range map to the
     * last segment.
     */
    public int getTierIndex(int level) { return segments.indexOf(segmentAt(level, true), true); }

    public float valueAt(float x) {
        // Example: segments [0,9]→1 and [10,19]→2 give valueAt(15) = 2, and valueAt(30) = 2
        // through the last-segment fallback.
        return segmentAt(x, true).value;
    }

    public LevelInfo segmentAt(float x, boolean valid) {
        for (int i = 0; i < segments.size; i++) {
            // Both bounds are inclusive, so a level on a shared boundary goes to the earlier
            // segment.
            if (x >= segments.get(i).start && x <= segments.get(i).end) {
                return segments.get(i);
            }
        }

        // With valid true, an unmatched level falls back to the last segment, and an empty table
        // fails on this get.
        return valid ? segments.get(segments.size - 1) : null;
    }

    public LevelInfo nextSegment(LevelInfo segment) {
        for (int i = 0; i < segments.size; i++) {
            // Matches by reference, so a LevelInfo not held by this table gives null, as does the
            // last segment.
            if (segments.get(i) == segment) {

                if (i + 1 >= segments.size) return null;

                return segments.get(i + 1);
            }
        }

        return null;
    }

    public static class LevelInfo {
        public float start;
        public float end;
        public float value;
        /** The first level of the segment, same as start. */
        public float level;

        public LevelInfo(float start, float end, float value) {
            this.start = start;
            this.level = start;
            this.end = end;
            this.value = value;
        }
    }

}
