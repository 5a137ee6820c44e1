package app.engine;

/** The players' time conversions; the unset and end-of-source marks pass unchanged. */
public class TimeUnits {
    /** No time set. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    /** The end of the source. */
    public static final long TIME_END_OF_SOURCE = Long.MIN_VALUE;

    public static long usToMs(long timeUs) {
        return timeUs == TIME_UNSET || timeUs == TIME_END_OF_SOURCE ? timeUs : timeUs / 1000;
    }

    public static long msToUs(long timeMs) {
        return timeMs == TIME_UNSET || timeMs == TIME_END_OF_SOURCE ? timeMs : timeMs * 1000;
    }
}
