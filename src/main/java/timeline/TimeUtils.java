package timeline;

import convert.Conversions;

/** Time conversions under the name the player overlay imports. */
public final class TimeUtils {
    private TimeUtils() {
    }

    /** The time offset of a pending seek in ms; see ProgramUtils.getSeekOffset. */
    public static long toMillis(app.model2.ProgramInfo pendingSeek) {
        return app.model2.ProgramUtils.getSeekOffset(pendingSeek);
    }

    /** Seconds to milliseconds (see Conversions.toMillis); null counts as 0. */
    public static long toMillis(Number seconds) {
        return seconds == null ? 0L : Conversions.toMillis(seconds);
    }
}
