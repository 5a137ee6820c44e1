package ia;

import app.collections.CapacityUtils;

/** Capacity for a hash map that is to hold a known number of entries. */
public final class y_2 {
    private y_2() {
    }

    public static int I(int expectedSize) {
        return CapacityUtils.mapCapacity(expectedSize);
    }
}
