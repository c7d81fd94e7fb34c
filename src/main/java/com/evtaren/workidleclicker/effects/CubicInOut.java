/*
 * Cubic in-out: the doubled input runs a³ on the first half and its mirror on the second, both
 * halved in height; 0.25 maps to 0.0625.
 */
package com.evtaren.workidleclicker.effects;

final class CubicInOut extends com.badlogic.gdx.math.Interpolation {
   @Override
   public float apply (float a) {
      if ((a /= .5f) < 1) return .5f * a * a * a;
      return .5f * ((a -= 2) * a * a + 2);
   }
}
