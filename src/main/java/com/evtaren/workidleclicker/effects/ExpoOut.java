/*
 * Exponential ease-out 1 − 2^(−10a); a = 1 is returned exactly because the formula falls just
 * short of 1.
 */
package com.evtaren.workidleclicker.effects;

final class ExpoOut extends com.badlogic.gdx.math.Interpolation {
   @Override
   public float apply (float a) {
      return (a == 1) ? 1 : (float)(-Math.pow(2, -10 * a) + 1);
   }
}
