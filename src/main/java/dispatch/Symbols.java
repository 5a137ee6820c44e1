package dispatch;

/**
 * Marker values that stand for "nothing here" where null is a valid value.
 */
public final class Symbols {
    /**
     * Put where a segment reference is expected but none is held (MiscUtils.requireSegment).
     */
    public static final Object NO_SEGMENT = new Object() {
        @Override
        public String toString() {
            return "NO_SEGMENT";
        }
    };

    private Symbols() {
    }
}
