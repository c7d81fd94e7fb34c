/*
 * Quintic in-out: the doubled input runs a⁵ and then its mirror, both halved in height; 0.25 maps
 * to 0.5 × 0.5⁵ ≈ 0.0156.
 */
package com.evtaren.workidleclicker.effects;

final class QuinticInOut extends com.badlogic.gdx.math.Interpolation {
   @Override
   public float apply (float a) {
      return (a /= .5f) < 1 ? .5f * a * a * a * a * a : .5f * ((a -= 2) * a * a * a * a + 2);
   }
}
