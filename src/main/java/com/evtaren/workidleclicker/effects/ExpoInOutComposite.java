/*
 * Plays BOUNCE_IN over the first half of the input and BOUNCE_OUT over the second, each squeezed
 * to half duration and half height. For example, 0.25 maps to BOUNCE_IN(0.5) × 0.5.
 */
package com.evtaren.workidleclicker.effects;

final class ExpoInOutComposite extends com.badlogic.gdx.math.Interpolation {

    @Override
    public float apply(float a) {
        if (a < 0.5f) {
            return Tweens.Easings.BOUNCE_IN.apply(a*2) * 0.5f;
        }else{
            return Tweens.Easings.BOUNCE_OUT.apply(a*2f-1) * 0.5f + 0.5f;
        }
    }
}
