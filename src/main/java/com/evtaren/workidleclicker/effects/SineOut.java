/*
 * Sine ease-out sin(aπ/2): fast start, easing into 1 at a = 1.
 */
package com.evtaren.workidleclicker.effects;

final class SineOut extends com.badlogic.gdx.math.Interpolation {
   @Override
   public float apply (float a) {
      return com.badlogic.gdx.math.MathUtils.sin(a * (float)Math.PI * .5f);
   }
}
