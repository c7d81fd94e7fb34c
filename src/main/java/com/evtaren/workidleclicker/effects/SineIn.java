/*
 * Sine ease-in 1 − cos(aπ/2), rising from 0 at a = 0 to 1 at a = 1.
 */
package com.evtaren.workidleclicker.effects;

final class SineIn extends com.badlogic.gdx.math.Interpolation {
   @Override
   public float apply (float a) {
      return -com.badlogic.gdx.math.MathUtils.cos(a * (float)Math.PI * .5f) + 1;
   }
}
