package app.ranges;

import java.util.NoSuchElementException;
import java.util.Random;

/** Ranges of ints and longs, bounds and rounding. */
public final class MathUtils {
    private MathUtils() {
    }

    /** from, from + 1, ... up to but not including to. */
    public static IntProgression until(int from, int to) {
        return new IntProgression(from, to - 1, 1);
    }

    public static IntProgression range(int from, int to) {
        return until(from, to);
    }

    /** from, from - 1, ... down to to, both included. */
    public static IntProgression downTo(int from, int to) {
        return new IntProgression(from, to, -1);
    }

    /** The same progression walked by step (positive) in its direction. */
    public static IntProgression step(IntProgression progression, int step) {
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        return new IntProgression(progression.first, progression.last, progression.step > 0 ? step : -step);
    }

    public static LongProgression step(LongProgression progression, long step) {
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        return new LongProgression(progression.first, progression.last, progression.step > 0 ? step : -step);
    }

    /** A random value of the progression; fails when it is empty. */
    public static int randomInRange(IntProgression range, Object random) {
        if (range.isEmpty()) {
            throw new NoSuchElementException("Cannot get random in empty range: " + range);
        }
        long count = ((long) range.last - range.first) / range.step + 1;
        long index = random instanceof Random ? (long) (((Random) random).nextDouble() * count)
                : (long) (((kotlin.random.Random) random).nextDouble() * count);
        return (int) (range.first + index * range.step);
    }

    public static boolean contains(IntProgression range, int value) {
        return range.contains(value);
    }

    public static int clamp(int value, int min, int max) {
        return coerceIn(value, min, max);
    }

    /** value kept within min..max; fails when min is above max. */
    public static int coerceIn(int value, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        return value < min ? min : Math.min(value, max);
    }

    public static long coerceIn(long value, long min, long max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        return value < min ? min : Math.min(value, max);
    }

    /** The nearest int, halves rounded up; fails for NaN. */
    public static int roundFloat(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }

    public static int roundDouble(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, Math.round(value)));
    }
}
