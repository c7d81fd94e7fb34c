package com.evtaren.workidleclicker.effects;

import com.evtaren.workidleclicker.numbers.Amount;

public class Easing {

    /**
     * Maps value from the range inLo..inHi onto outLo..outHi, without clamping.
     */
    public static float map(float value, float inLo, float inHi, float outLo, float outHi) {
        // For example, map(5, 0, 10, 100, 200) gives 150. Equal inLo and inHi divide by zero.
        return outLo + (value - inLo) * (outHi - outLo) / (inHi - inLo);
    }

    public static Amount lerp(Amount a, Amount b, float d) {
        return BigNumberMath.blend(a, b, d);
    }
}
