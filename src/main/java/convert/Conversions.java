package convert;

/**
 * Small conversions used by the player screen.
 */
public final class Conversions {
    private Conversions() {
    }

    /** Whole seconds to milliseconds: 1 gives 1000. */
    public static long toMillis(Number seconds) {
        return (long) (seconds.doubleValue() * 1000L);
    }

    /**
     * A programme image as stored in the guide: a protocol-relative address gets https, any other
     * address stays as it is.
     */
    public static String resolveImageUrl(String raw) {
        if (raw.startsWith("//")) {
            return "https:" + raw;
        }
        return raw;
    }
}
