package app.serial;

/**
 * Kotlin's roundToInt under the letter name that the stream details use: the nearest int, halves
 * rounded up; NaN has none and throws.
 */
public final class v_2 {
    private v_2() {
    }

    public static int G(double value) {
        return kotlin.math.MathKt.roundToInt(value);
    }
}
