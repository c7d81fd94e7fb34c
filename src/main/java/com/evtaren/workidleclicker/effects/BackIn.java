/*
 * Back-in curve a²(2.70158a − 1.70158): dips below 0 early, then reaches 1 at a = 1.
 */
package com.evtaren.workidleclicker.effects;

final class BackIn extends com.badlogic.gdx.math.Interpolation {
   @Override
   public float apply (float a) {
      return a * a * (2.70158f * a - 1.70158f);
   }
}
