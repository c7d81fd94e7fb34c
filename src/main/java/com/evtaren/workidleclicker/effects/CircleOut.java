/*
 * Circular ease-out √(1 − (a − 1)²); --a shifts the input before it is squared.
 */
package com.evtaren.workidleclicker.effects;

final class CircleOut extends com.badlogic.gdx.math.Interpolation {
   @Override
   public float apply (float a) {
      return (float)Math.sqrt(1 - (--a * a));
   }
}
