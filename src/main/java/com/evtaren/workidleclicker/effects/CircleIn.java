/*
 * Circular ease-in 1 − √(1 − a²): slow start and steep finish on [0, 1].
 */
package com.evtaren.workidleclicker.effects;

final class CircleIn extends com.badlogic.gdx.math.Interpolation {
   @Override
   public float apply (float a) {
      return (float)-(Math.sqrt(1 - a * a) - 1);
   }
}
