/*
 * Cost formulas on Amount values: a single cost base·ratio^n and the geometric sum of such terms,
 * both computed in double through getValue.
 */
package com.evtaren.workidleclicker.effects;

import com.evtaren.workidleclicker.numbers.Amount;

public class CostCalculator {

    public static float powerRatio(Amount base, Amount ratio, float n) {
        // Example: base 10, ratio 1.15 and n 2 give 10 · 1.3225 = 13.225.
        return (float) (base.getValue() * Math.pow(ratio.getValue(), n));
    }

    public static Amount scaleByPow(Amount base, float ratio, float n) {
        return new Amount(base.getValue() * Math.pow(ratio, n));
    }

    public static Amount calculate(Amount base, float ratio, float n) { return scaleByPow(base, ratio, n); }

    /**
     * Sums base·ratio^k for k from 0 to terms−1. Example: base 10, ratio 2, terms 3 give
     * 10·(1−8)/(1−2) = 70 = 10+20+40. A ratio of exactly 1 makes it 0/0, which is NaN in double
     * math.
     */
    public static Amount calculateRange(Amount base, float ratio, float terms) { return geometricSum(base, ratio, terms); }

    // Geometric series
    public static Amount geometricSum(Amount base, float ratio, float terms) {

        // S(n) = a(1-r^(n)) / (1-r)

        return new Amount(base.getValue() * (1 - Math.pow(ratio, terms))/(1 - ratio));
    }

}
