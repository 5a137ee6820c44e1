package com.google.android.gms.internal.cast;

/**
 * The app's own string helpers that the shrinker stored in this package: a season and episode
 * label, and finishing a builder with three more parts.
 */
public final class n5_2 {
    private n5_2() {
    }

    /**
     * prefix, first number, separator, second number: ("S", 1, 2, " E") gives "S1 E2".
     */
    public static String j(String prefix, int first, int second, String separator) {
        return new StringBuilder().append(prefix).append(first).append(separator).append(second).toString();
    }

    public static String k(StringBuilder builder, Object first, String second, Object third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
