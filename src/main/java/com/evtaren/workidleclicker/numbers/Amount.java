/*
 * Wraps one double as a Number with arithmetic helpers. Most operations, such as plus, times and
 * dividedBy, return a new Amount. addAssign, timesAssign, multiplyBy, set, copyFrom and setValue
 * change the receiver instead. Many methods are aliases that forward to one implementation.
 * toString caches its text and rebuilds it only when the value has changed since the last call.
 */
package com.evtaren.workidleclicker.numbers;

public class Amount extends Number implements Comparable<Amount> {

    private double value;
    /**
     * Holds the value that cachedText was built from.
     */
    private double lastValue = Double.MIN_VALUE;
    private String cachedText;

    public static final Amount NEG_ONE = new Amount(-1);
    public static final Amount ZERO = new Amount(0);
    public static final Amount ONE = new Amount(1);
    public static final Amount TWO = new Amount(2);
    public static final Amount MAX_VALUE = new Amount(Double.MAX_VALUE);


    public Amount(double value) {
        this.value = value;
    }

    public Amount(long value) {
        this((double)value);
    }

    public Amount(float value) {
        this((double)value);
    }

    public Amount(String value) {
        // Parses by Double's string rules, so unparsable text throws NumberFormatException.
        this.value= new Double(value);
    }


    public Amount plus(double right) {
        return new Amount(this.value + right);
    }

    public Amount minus(double right) {
        return new Amount(this.value - right);
    }

    public Amount plus(Amount right) {
        return this.plus(right.value);
    }

    public Amount minus(Amount right) {
        return this.minus(right.value);
    }

    /**
     * Changes this object in place, so every holder of the same reference sees the new value.
     */
    public Amount addAssign(double right) {
        this.value += right;
        return this;
    }

    public Amount addAssign(Amount right) {
        this.value += right.value;
        return this;
    }

    /**
     * The float is widened to double first, so 0.1f multiplies as about 0.1000000015.
     */
    public Amount times(float right) {
        return new Amount(this.value * right);
    }

    public Amount timesDouble(double right) {
        return new Amount(this.value * right);
    }

    public Amount timesAssign(float right) {
        this.value *= right;
        return this;
    }

    public Amount timesAmount(Amount right) {
        return this.timesDouble(right.value);
    }

    /**
     * Division follows double rules: 5 / 0 gives Infinity and 0 / 0 gives NaN, with no exception.
     */
    public Amount dividedBy(float right) {
        return new Amount(this.value / right);
    }

    public Amount dividedByDouble(double right) {
        return new Amount(this.value / right);
    }

    public Amount dividedByAmount(Amount right) {
        return this.dividedByDouble(right.value);
    }

    public Amount plusInt(int rightInt) {
        return new Amount(this.value + rightInt);
    }

    @Override
    public double doubleValue() {
        return this.value;
    }

    @Override
    public float floatValue() {
        return (float)this.value;
    }

    @Override
    public int intValue() {
        // The cast truncates toward zero and saturates: -2.7 gives -2, values beyond int range
        // give Integer.MAX_VALUE or MIN_VALUE, and NaN gives 0.
        return (int)this.value;
    }

    @Override
    public long longValue() {
        return (long)this.value;
    }

    @Override
    public int compareTo(Amount right) {
        // Double.compare puts -0.0 below 0.0 and counts NaN as equal to itself and greater than
        // every other value.
        return Double.compare(this.value,right.value);
    }

    public boolean isZero() {
        return this.value == 0;
    }


    public Amount ceil() { return new Amount(Math.ceil(this.value)); }

    public Amount floor() { return new Amount(Math.floor(this.value)); }

    public Amount abs() { return new Amount(Math.abs(this.value)); }

    /**
     * rint rounds halves to the even neighbour, so 2.5 gives 2.0 and 3.5 gives 4.0.
     */
    public Amount round() { return new Amount(Math.rint(this.value)); }

    public double toDouble() { return this.value; }

    public Amount add(Amount right) { return plus(right); }

    public Amount subtract(Amount right) { return minus(right); }

    public Amount multiply(Amount right) { return timesAmount(right); }

    public Amount multiply(float right) { return times(right); }

    public Amount times(Amount right) { return timesAmount(right); }

    public Amount divide(Amount right) { return dividedByAmount(right); }

    public Amount dividedBy(Amount right) { return dividedByAmount(right); }

    public Amount ratioTo(Amount right) { return dividedByAmount(right); }

    /**
     * In place, like timesAssign.
     */
    public Amount timesAssign(Amount right) {
        this.value *= right.value;
        return this;
    }

    public Amount multiplyBy(Amount right) { return timesAssign(right); }

    public void set(Amount value) { setValue(value); }

    public void copyFrom(Amount value) { setValue(value); }

    public double getValue() { return this.value; }

    public void setValue(double value) { this.value = value; }

    public void setValue(Amount value) { this.value = value.getValue(); }

    /**
     * max and min return one of the two existing objects rather than a copy, and return this on a
     * tie.
     */
    public Amount max(Amount right) { return this.value >= right.value ? this: right; }

    public Amount min(Amount right) { return this.value <= right.value ? this: right; }

    @Override
    public String toString() {
        // Example: a value of 2.0 builds "2.0", a second call reuses that text, and after
        // addAssign(1) the text is rebuilt as "3.0".
        if (value != lastValue) {
            lastValue = value;
            cachedText = Double.toString(value);
        }
        return cachedText;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Amount)) return false;
        Amount amountObject = (Amount)obj;
        // Because this uses ==, 0.0 equals -0.0 and NaN equals nothing, which differs from
        // compareTo.
        return amountObject.value == this.value;
    }
}
