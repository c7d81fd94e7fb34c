package com.evtaren.workidleclicker.util;

import com.badlogic.gdx.Gdx;
import com.evtaren.workidleclicker.layout.LayoutGroup;

/**
 * Safe-area (notch) insets of the display, converted to world units.
 */
public class SafeArea {
    private static SafeArea instance;

    public static SafeArea getInstance() {
        if (instance == null) {
            instance = new SafeArea();
        }
        return instance;
    }

    /** Top inset in pixels times scale (world units per pixel). */
    public float topInset(float scale) {
        // With scale = 2 world units per pixel, a 30 px inset gives 60.
        return Gdx.graphics.getSafeInsetTop() * scale;
    }

    /** Top inset in world units of the given layout; only the portrait layout has one. */
    public float getInset(LayoutGroup.Layout orientation) {
        if (orientation != LayoutGroup.Layout.VERTICAL) {
            return 0;
        }
        // The scale is world units per screen pixel. Max(1, …) avoids dividing by zero when the
        // window reports a height of 0.
        return topInset(orientation.getRoot().getWorldHeight() / Math.max(1, Gdx.graphics.getHeight()));
    }
}
