/*
 * Bounce-out curve built from four parabolic segments, split at 1/2.75, 2/2.75 and 2.5/2.75.
 */
package com.evtaren.workidleclicker.effects;

final class BounceOut extends com.badlogic.gdx.math.Interpolation {
   @Override
   public float apply (float a) {
      if (a < (1 / 2.75f)) {
         // 7.5625 is 2.75², so this segment reaches exactly 1 at a = 1/2.75. The later segments
         // dip only to 0.75, 0.9375 and 0.984375 before climbing back to 1.
         return 7.5625f * a * a;
      } else if (a < (2 / 2.75f)) {
         return 7.5625f * (a -= (1.5f / 2.75f)) * a + .75f;
      } else if (a < (2.5 / 2.75)) {
         return 7.5625f * (a -= (2.25f / 2.75f)) * a + .9375f;
      } else {
         return 7.5625f * (a -= (2.625f / 2.75f)) * a + .984375f;
      }
   }
}
