package timeline;

/**
 * The time window that the player's seek bar spans: from startMs to endMs (epoch ms), usually the
 * playing show.
 */
public final class TimeLine {
    public final long startMs;
    public final long endMs;

    public TimeLine(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }

    /** Where time falls in the window, from 0 to 1000; times outside are clamped. */
    public final int permille(long time) {
        long length = endMs - startMs;
        if (length <= 0) {
            return 0;
        }
        long at = Math.max(0L, Math.min(length, time - startMs));
        return (int) (at * 1000L / length);
    }
}
