/*
 * Cubic ease-in a³; for example, 0.5 maps to 0.125.
 */
package com.evtaren.workidleclicker.effects;

final class CubicIn extends com.badlogic.gdx.math.Interpolation {
   @Override
   public float apply (float a) {
      return a * a * a;
   }
}
