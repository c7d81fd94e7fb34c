/*
 * Sine in-out (1 − cos(πa)) / 2; for example, 0.5 maps to 0.5.
 */
package com.evtaren.workidleclicker.effects;

final class SineInOut extends com.badlogic.gdx.math.Interpolation {
   @Override
   public float apply (float a) {
      return -0.5f * (com.badlogic.gdx.math.MathUtils.cos((float)Math.PI * a) - 1);
   }
}
