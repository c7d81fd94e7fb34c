/*
 * Large-number helpers: linear blending of Amount values, and e raised to a power rounded into a
 * BigInteger, with big exponents split so the double part stays finite.
 */
package com.evtaren.workidleclicker.effects;

import com.evtaren.workidleclicker.numbers.Amount;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public class BigNumberMath {

    private static final double LN_10 = Math.log(10);
    private static final double LN_2 = Math.log(2);

    public static Amount blend(Amount a, Amount b, float d) {
        // Computes a + (b - a) * d, so d 0 gives a and d 1 gives b.
        return b.minus(a).times(new Amount(d)).plus(a);
    }

    public static Amount lerp(Amount a, Amount b, float d) {
        return blend(a, b, d);
    }

    public static BigInteger exp(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            throw new IllegalArgumentException("Infinite or negative values not accepted: " + value);
        } else if (value < 680) {
            // Below 680 Math.exp stays finite, since a double overflows only near e^709, so the
            // result is rounded half-even to a whole number.
            return BigDecimal.valueOf(Math.exp(value)).setScale(0, RoundingMode.HALF_EVEN).toBigInteger();
        } else {
            // Keep Math.exp in range and shift the rest in as powers of two
            int shift = (int) Math.ceil((value - 680) / LN_2);
            // Example: value 700 gives shift ceil(20 / 0.693) = 29, so e^(700 - 29·ln 2) ≈ e^679.9
            // is rounded and then shifted left 29 bits.
            return BigDecimal.valueOf(Math.exp(value - shift * LN_2)).setScale(0, RoundingMode.HALF_EVEN).toBigInteger().shiftLeft(shift);
        }
    }

    public static BigInteger pow(double base, double value) {
        // Uses base^value = e^(value·ln base); a base of zero or less gives a log of -Infinity or
        // NaN, which exp rejects with an exception.
        return exp(value * Math.log(base));
    }
}
