package time;

/** Whole time units in milliseconds, for the guide's time window. */
public final class TimeUtils {
    private TimeUtils() {
    }

    /** A number of minutes in milliseconds: 30 gives 1,800,000. */
    public static long minutes(long minutes) {
        return app.serial.StringUtils.minutesToMillis(minutes);
    }
}
