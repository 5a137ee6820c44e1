package com.google.android.gms.internal.cast;

import app.ranges.IntProgression;

/**
 * The app's own range and time helpers that the shrinker stored in this package.
 */
public final class e0_2 {
    private e0_2() {
    }

    /**
     * The integers from the first value down to the second, both included.
     */
    public static IntProgression g(int from, int downTo) {
        return IntProgression.Companion.fromClosedRange(from, downTo, -1);
    }

    /**
     * Seconds in milliseconds.
     */
    public static long l(int seconds) {
        return seconds * 1000L;
    }
}
