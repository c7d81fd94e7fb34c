/*
 * Elastic in-out with period 0.45. The input is doubled; the first half is a growing oscillation
 * scaled by −0.5, and the second is a decaying one scaled by 0.5 around 1.
 */
package com.evtaren.workidleclicker.effects;

final class ElasticInOut extends com.badlogic.gdx.math.Interpolation {
   @Override
   public float apply (float a) {
      if ((a == 0)) return 0;
      // a is doubled here, so the test for 2 catches an input of 1 and returns the exact end.
      if ((a /= .5f) == 2) return 1;
      float p = .45f, s = 0.11249954f;
      if (a < 1) {
         float t = a - 1;
         return (float)(-.5 * (Math.pow(2, 10 * t) * com.badlogic.gdx.math.MathUtils.sin(((t - s) * 6.2831855f / p))));
      }
      float t = a - 1;
      return (float)(Math.pow(2, -10 * t) * com.badlogic.gdx.math.MathUtils.sin(((t - s) * 6.2831855f / p)) * .5 + 1);
   }
}
