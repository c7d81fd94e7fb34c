/*
 * Exponential in-out: the ends are exact, and the doubled input runs expo-in on the first half and
 * expo-out on the second, each at half height.
 */
package com.evtaren.workidleclicker.effects;

final class ExpoInOut extends com.badlogic.gdx.math.Interpolation {
   @Override
   public float apply (float a) {
      if ((a == 0)) return 0;
      if (a == 1) return 1;
      if ((a /= .5f) < 1) return (float)(.5 * Math.pow(2, 10 * (a - 1)));
      return (float)(.5 * (-Math.pow(2, -10 * --a) + 2));
   }
}
