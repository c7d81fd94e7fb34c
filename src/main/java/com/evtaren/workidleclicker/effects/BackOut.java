/*
 * Back-out curve: --a shifts the input to a − 1, and the result overshoots above 1 before landing
 * on exactly 1 at a = 1.
 */
package com.evtaren.workidleclicker.effects;

final class BackOut extends com.badlogic.gdx.math.Interpolation {
   @Override
   public float apply (float a) {
      return (--a * a * (2.70158f * a + 1.70158f) + 1);
   }
}
