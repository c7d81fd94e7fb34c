/*
 * Back in-out curve: the input is doubled so each half runs a back curve at half height, with a
 * larger overshoot constant.
 */
package com.evtaren.workidleclicker.effects;

final class BackInOut extends com.badlogic.gdx.math.Interpolation {
   @Override
   public float apply (float a) {
      float s = (float) (1.70158f * 1.525);
      if ((a /= .5f) < 1) return 0.5f * (a * a * ((s + 1) * a - s));
      return 0.5f * ((a -= 2) * a * ((s + 1) * a + s) + 2);
   }
}
