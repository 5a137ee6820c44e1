package app.text;

/** Appends to a builder and returns its whole text (the string-concat helper m5_2.k). */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static String appendBoth(StringBuilder builder, Object value, String suffix) {
        return com.google.android.gms.internal.cast.m5_2.k(builder, value, suffix);
    }
}
