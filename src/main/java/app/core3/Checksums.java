package app.core3;

/**
 * The integrity checksum of one of the app's stored files, salted with the checksum key. The
 * expected values are not in this copy of the code, so every file answers -1, which no check
 * accepts as verified.
 */
public final class Checksums {
    private Checksums() {
    }

    public static double compute(String key, String name) {
        return -1.0;
    }
}
