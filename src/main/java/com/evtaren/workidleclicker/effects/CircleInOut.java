/*
 * Circular in-out: the doubled input runs circle-in on the first half and circle-out on the
 * second, each at half height.
 */
package com.evtaren.workidleclicker.effects;

final class CircleInOut extends com.badlogic.gdx.math.Interpolation {
   @Override
   public float apply (float a) {
      if ((a /= .5f) < 1) return (float)(-0.5 * (Math.sqrt(1 - a * a) - 1));
      return (float)(0.5 * (Math.sqrt(1 - (a -= 2) * a) + 1));
   }
}
