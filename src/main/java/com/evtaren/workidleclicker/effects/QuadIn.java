/*
 * Quadratic ease-in a²; for example, 0.5 maps to 0.25.
 */
package com.evtaren.workidleclicker.effects;

final class QuadIn extends com.badlogic.gdx.math.Interpolation {
   @Override
   public float apply (float a) {
      return a * a;
   }
}
