package util;

/**
 * Lookups in lists of keys.
 */
public final class Lookups {
    private Lookups() {
    }

    /**
     * The first entry equal to the key, or null when there is none (or no key).
     */
    public static Object find(Iterable<?> entries, Object key) {
        if (key == null) {
            return null;
        }
        for (Object entry : entries) {
            if (key.equals(entry)) {
                return entry;
            }
        }
        return null;
    }
}
