package math;

import com.google.common.math.DoubleMath;

/**
 * Rounding checks on doubles, handed on to Guava's DoubleMath.
 */
public final class DoubleRounding {
    private DoubleRounding() {
    }

    /** Whether the value is finite and has no fractional part. */
    public static boolean isMathematicalInteger(double value) {
        return DoubleMath.isMathematicalInteger(value);
    }
}
