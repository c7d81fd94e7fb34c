/*
 * Elastic ease-in: a sine of period 0.3 whose amplitude grows as 2^(10(a − 1)), so the oscillation
 * swings wider as a approaches 1.
 */
package com.evtaren.workidleclicker.effects;

final class ElasticIn extends com.badlogic.gdx.math.Interpolation {
   @Override
   public float apply (float a) {
      // The ends are returned exactly rather than taken from the formula.
      if ((a == 0)) return 0;
      if (a == 1) return 1;
      float p = .3f, s = 0.0749997f;
      float t = a - 1;
      return -((float) Math.pow(2, 10 * t) * com.badlogic.gdx.math.MathUtils.sin(((t - s) * 6.2831855f / p)));
   }
}
