package com.google.android.gms.internal.cast;

/**
 * The app's own string helpers that the shrinker stored in this package: concatenation of two or
 * four parts, and finishing a builder with a value and a suffix.
 */
public final class m5_2 {
    private m5_2() {
    }

    public static String i(Object first, Object second) {
        return new StringBuilder().append(first).append(second).toString();
    }

    public static String j(Object first, Object second, Object third, Object fourth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).toString();
    }

    public static String k(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
