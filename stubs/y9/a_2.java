package y9;

/**
 * Stand-in for the string table's mixer. It does not do the real mixing: it returns its argument
 * unchanged. Hidden strings are not decoded (see Closeables.hiddenString); this class only lets
 * Closeables.unscrambleString compile.
 */
public final class a_2 {

    public static long a(long state) {
        return state;
    }
}
