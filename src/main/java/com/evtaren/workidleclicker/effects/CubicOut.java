/*
 * Cubic ease-out (a − 1)³ + 1; for example, 0.5 maps to 0.875.
 */
package com.evtaren.workidleclicker.effects;

final class CubicOut extends com.badlogic.gdx.math.Interpolation {
   @Override
   public float apply (float a) {
      return ((a - 1) * (a - 1) * (a - 1) + 1);
   }
}
