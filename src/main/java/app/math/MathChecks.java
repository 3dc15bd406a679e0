/*
 * Package-level guard helpers that throw when an arithmetic precondition fails, with a message
 * naming the operation and its operands.
 */
package app.math;

abstract class MathChecks {
    static void checkOverflow(
        boolean condition, String op,
        int a, int b
    ) {
        if (!condition) {
            throw new ArithmeticException("overflow: " + op + "(" + a + ", " + b + ")");
        }
    }

    static void checkOverflowLong(
        boolean condition, String op,
        long a, long b
    ) {
        if (!condition) {
            throw new ArithmeticException("overflow: " + op + "(" + a + ", " + b + ")");
        }
    }

    /**
     * Returns x unchanged so the check can wrap an argument inline; zero and negative values are
     * rejected.
     */
    static int checkPositive(String name, int x) {
        if (x <= 0) {
            throw new IllegalArgumentException(name + " (" + x + ") must be > 0");
        }
        return x;
    }

    /**
     * Callers pass whether the result was exact without rounding; false raises
     * ArithmeticException.
     */
    static void checkExactRounding(boolean condition) {
        if (!condition) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }
}
