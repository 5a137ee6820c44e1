package utils;

import app.core.TimeFormats;

/** Duration text under the name the player overlay imports. */
public final class TimeFormat {
    private TimeFormat() {
    }

    /** A duration in milliseconds as text; see TimeFormats.formatDuration. */
    public static String format(long durationMs) {
        return TimeFormats.formatDuration(durationMs);
    }
}
