package com.google.android.gms.internal.cast;

/**
 * The app's own index helper that the shrinker stored in this package.
 */
public final class y3_2 {
    private y3_2() {
    }

    /**
     * The row index as a count of whole rows before it.
     */
    public static int f(int rowIndex) {
        return rowIndex;
    }
}
