package app.collections;

/** Initial capacities for hash maps and sets that are to hold a known number of entries. */
public final class CapacityUtils {
    private CapacityUtils() {
    }

    /** A capacity that holds expectedSize entries at the default load factor without a resize. */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) ((float) expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    public static int capacityFor(int expectedSize) {
        return mapCapacity(expectedSize);
    }
}
