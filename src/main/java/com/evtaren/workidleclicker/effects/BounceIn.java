/*
 * Bounce-in curve: time-reversed BOUNCE_OUT, computed as 1 − BOUNCE_OUT(1 − a).
 */
package com.evtaren.workidleclicker.effects;

final class BounceIn extends com.badlogic.gdx.math.Interpolation {
   @Override
   public float apply (float a) {
      return 1 - Tweens.Easings.BOUNCE_OUT.apply(1 - a);
   }
}
