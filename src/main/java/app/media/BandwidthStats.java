package app.media;

/**
 * The counters of one stream's bitrate estimate: when counting started, when the current window
 * started and was last reported, the bytes in all and in the window, whether the warm-up has
 * passed, and the estimate in bit/s (0 before the first).
 */
public final class BandwidthStats {
    public long startTime;
    public long lastReportTime;
    public long windowStartTime;
    public long totalBytes;
    public long windowBytes;
    public boolean warmedUp;
    public long estimate;
}
