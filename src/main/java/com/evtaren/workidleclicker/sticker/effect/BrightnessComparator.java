/*
 * Sorts colours brightest first, using the product of r, g and b as brightness. For example, white
 * (1,1,1) scores 1 and comes before (1,0.5,1), which scores 0.5. Any zero channel gives a score of
 * 0.
 */
package com.evtaren.workidleclicker.sticker.effect;

import com.badlogic.gdx.graphics.Color;

import java.util.Comparator;

class BrightnessComparator implements Comparator<Color> {
    final PixelTileEffect owner;

    BrightnessComparator(PixelTileEffect ownerInstance) {
        this.owner = ownerInstance;
    }

    @Override
    public int compare(Color o1, Color o2) {
        float brightness1 = o1.r * o1.g * o1.b;
        float brightness2 = o2.r * o2.g * o2.b;

        return (int)Math.signum(brightness2 - brightness1);
    }
}
