package format;

/**
 * A number followed by a suffix, as text.
 */
public final class NumberText {
    public static String append(int value, String suffix) {
        return value + suffix;
    }
}
