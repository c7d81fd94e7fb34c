/*
 * Elastic ease-out: a period-0.3 sine whose amplitude decays as 2^(−10a) around 1, overshooting
 * before it settles. The ends are returned exactly.
 */
package com.evtaren.workidleclicker.effects;

final class ElasticOut extends com.badlogic.gdx.math.Interpolation {
   @Override
   public float apply (float a) {
      if ((a == 0)) return 0;
      if (a == 1) return 1;
      float p = .3f, s = 0.0749997f;
      return (float)(Math.pow(2, -10 * a) * com.badlogic.gdx.math.MathUtils.sin(((a - s) * 6.2831855f / p)) + 1);
   }
}
