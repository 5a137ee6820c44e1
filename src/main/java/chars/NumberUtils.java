package chars;

/**
 * Boxes an int where an Integer (possibly null elsewhere) is returned.
 */
public final class NumberUtils {
    public static Integer toInteger(int value) {
        return Integer.valueOf(value);
    }
}
