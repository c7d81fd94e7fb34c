/*
 * Quadratic in-out: the doubled input runs a² on the first half and the mirrored parabola on the
 * second, both halved in height.
 */
package com.evtaren.workidleclicker.effects;

final class QuadInOut extends com.badlogic.gdx.math.Interpolation {
   @Override
   public float apply (float a) {
      if ((a /= .5f) < 1) return .5f * a * a;
      return -.5f * ((--a) * (a - 2) - 1);
   }
}
