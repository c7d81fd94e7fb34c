/*
 * Quadratic ease-out −a(a − 2), which equals 1 − (1 − a)²; 0.5 maps to 0.75.
 */
package com.evtaren.workidleclicker.effects;

final class QuadOut extends com.badlogic.gdx.math.Interpolation {
   @Override
   public float apply (float a) {
      return -a * (a - 2);
   }
}
