package app.channels;

/**
 * The "use the secondary category" setting as first read at startup; null until then.
 */
public final class CategoryPreference {
    public static Boolean cached;

    private CategoryPreference() {
    }
}
