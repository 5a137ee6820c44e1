package compare;

/**
 * Null-safe comparison of two comparable values under the name that the key menu's sort uses:
 * MiscUtils.nullSafeCompare (null sorts before any value).
 */
public final class CompareUtils {
    public static int compareValues(Comparable a, Comparable b) {
        return app.util2.MiscUtils.nullSafeCompare(a, b);
    }
}
