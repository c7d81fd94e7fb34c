package com.evtaren.workidleclicker.effects;

import com.evtaren.workidleclicker.GameConstants;
import com.evtaren.workidleclicker.numbers.Amount;

/**
 * Short label text for numbers: values below the first step of GameConstants.numberSuffixLadder
 * are written in full, larger ones with a thousands suffix (K, M, B...).
 */
public class NumberFormatter {

    private static final String[] SUFFIXES = {"", "K", "M", "B", "T", "Qa", "Qi", "Sx", "Sp", "Oc", "No", "Dc"};

    public static String format(Amount value) {
        return format(value.doubleValue());
    }

    public static String format(Amount value, int decimals) {
        return format(value.doubleValue(), decimals);
    }

    public static String format(double value) {
        return format(value, -1);
    }

    /**
     * A negative decimals count picks the digits by size: two under 10, one under 100, none above.
     */
    public static String format(double value, int decimals) {
        // NaN and infinities come back as Java writes them ("NaN", "Infinity"), since log10 below
        // would give no usable group.
        if (Double.isNaN(value) || Double.isInfinite(value)) return String.valueOf(value);
        double abs = Math.abs(value);
        if (abs < GameConstants.numberSuffixLadder[0].doubleValue()) {
            int digits = digitsFor(abs, decimals);
            double rounded = round(value, digits);
            // A value that rounds up to the first step is written at that step: 99999.7 is 100K.
            return Math.abs(rounded) < GameConstants.numberSuffixLadder[0].doubleValue() ? trim(value, digits) : format(rounded, decimals);
        }
        // Group counts thousands: 1,234,567 has log10 of about 6.09, so group 2 and suffix M.
        int group = (int) Math.floor(Math.log10(abs) / 3);
        // At group 12 (1e36) and beyond there is no suffix left, so the value goes to scientific
        // notation with two decimals.
        if (group >= SUFFIXES.length) {
            return String.format(java.util.Locale.US, "%.2e", value);
        }
        double scaled = value / Math.pow(1000, group);
        int digits = digitsFor(Math.abs(scaled), decimals);
        // A value that rounds up to 1000 of its suffix is written with the next one: 999,709 is 1M.
        if (Math.abs(round(scaled, digits)) >= 1000) {
            // Formats exactly 1000 of this group, which is 1 of the next suffix, keeping the sign.
            return format(Math.copySign(Math.pow(1000, group + 1), value), decimals);
        }
        return trim(scaled, digits) + SUFFIXES[group];
    }

    private static int digitsFor(double abs, int decimals) {
        return decimals < 0 ? (abs < 10 ? 2 : abs < 100 ? 1 : 0) : decimals;
    }

    private static double round(double value, int decimals) {
        double factor = Math.pow(10, decimals);
        // Rounds half up, also for negatives: -2.5 with no digits gives -2, not -3.
        return Math.floor(value * factor + 0.5) / factor;
    }

    private static String trim(double value, int decimals) {
        double rounded = round(value, decimals);
        // Whole results print without a decimal point: 12.0 gives "12".
        if (rounded == Math.rint(rounded)) return String.valueOf((long) rounded);
        String text = String.format(java.util.Locale.US, "%." + decimals + "f", rounded);
        while (text.endsWith("0")) text = text.substring(0, text.length() - 1);
        // Trailing zeros and then a lone point are dropped: "1.50" gives "1.5".
        return text.endsWith(".") ? text.substring(0, text.length() - 1) : text;
    }
}
