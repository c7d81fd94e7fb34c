/*
 * Exponential ease-in 2^(10(a − 1)); a = 0 is special-cased because the formula gives 2^−10 there,
 * not 0.
 */
package com.evtaren.workidleclicker.effects;

final class ExpoIn extends com.badlogic.gdx.math.Interpolation {
   @Override
   public float apply (float a) {
      return (a == 0) ? 0 : (float)Math.pow(2, 10 * (a - 1));
   }
}
