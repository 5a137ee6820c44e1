package d2;

/** The list helpers (app.collections.ListUtils) under the qualified name that a settings row uses. */
public final class ListUtils {
    private ListUtils() {
    }

    /** The parts as one string. */
    public static String join(Object first, Object... rest) {
        return app.collections.ListUtils.join(first, rest);
    }
}
