/*
 * Turns byte-transfer callbacks into a bits-per-second estimate, kept in a BandwidthStats and
 * copied into MediaSourceBuilder.cachedCode. Each call to b adds the bytes to a running total and
 * to a window. Every five seconds the window rate is computed and, once the warm-up has passed, it
 * is published. Separately, f records the URI of the latest u_2 data source in
 * MediaSourceBuilder.cachedLabel.
 */
package app.media;

import app.core2.NetworkUtils;
import f7.c0_2;

/**
 * Derives a bitrate estimate from transfer callbacks and publishes it in
 * MediaSourceBuilder.cachedCode.
 */
public final class BandwidthEstimator implements c0_2 {
    /**
     * Held by reference and changed on every call to b, so callers can pass in counters they
     * already own.
     */
    public final BandwidthStats state;

    public BandwidthEstimator(BandwidthStats bandwidthStats) {
        this.state = bandwidthStats;
    }

    /** An estimator with fresh counters. */
    public BandwidthEstimator() {
        this(new BandwidthStats());
    }

    /**
     * Transfer start is ignored; all counting happens in b.
     */
    @Override
    public final void a(f7.l_2 dataSpec, boolean isNetwork) {
    }

    @Override
    public final void b(f7.l_2 dataSpec, boolean isNetwork, int bytesTransferred) {
        long currentTimeMillis = System.currentTimeMillis();
        BandwidthStats stats = this.state;
        // A startTime of 0 marks the first callback: all three clocks start now and the published
        // value is cleared to null.
        if (stats.startTime == 0) {
            stats.startTime = currentTimeMillis;
            stats.lastReportTime = currentTimeMillis;
            stats.windowStartTime = currentTimeMillis;
            MediaSourceBuilder.cachedCode = null;
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
        }
        stats.totalBytes += (long) bytesTransferred;
        stats.windowBytes += (long) bytesTransferred;
        // The first ten seconds only warm up; the counters restart once they have passed.
        if (!stats.warmedUp && currentTimeMillis - stats.startTime > 10000) {
            stats.warmedUp = true;
            stats.startTime = currentTimeMillis;
            stats.totalBytes = 0;
            stats.windowBytes = 0;
            stats.windowStartTime = currentTimeMillis;
        }
        // Reports happen at most once per five seconds of wall time. Before the warm-up ends, the
        // window is still measured and reset but nothing is published.
        if (currentTimeMillis - stats.lastReportTime >= 5000) {
            double windowSeconds = ((double) (currentTimeMillis - stats.windowStartTime)) / 1000.0d;
            long windowBitrate = 0;
            if (windowSeconds > 0.0d) {
                // Example: 2,500,000 bytes over a 5.0 s window give 2,500,000 × 8 / 5 = 4,000,000
                // bits/s. A zero-length window leaves 0.
                windowBitrate = ((long) ((((double) stats.windowBytes) * 8.0d) / windowSeconds)) / 1;
            }
            if (stats.warmedUp) {
                double totalSeconds = ((double) (currentTimeMillis - stats.startTime)) / 1000.0d;
                long totalBitrate = 0;
                if (totalSeconds > 0.0d) {
                    totalBitrate = ((long) ((((double) stats.totalBytes) * 8.0d) / totalSeconds)) / 1;
                }
                // The first published value is the raw window rate. Later ones weight it 0.4
                // against 0.6 for the long-run rate, e.g. 0.4 × 4,000,000 + 0.6 × 3,000,000 =
                // 3,400,000.
                if (stats.estimate != 0) {
                    windowBitrate = (long) ((((double) windowBitrate) * 0.4d) + (((double) totalBitrate) * 0.6d));
                }
                stats.estimate = windowBitrate;
                MediaSourceBuilder.cachedCode = (int) windowBitrate;
                kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
            }
            // The window restarts after every report, whether or not the estimator has warmed up.
            stats.windowBytes = 0;
            stats.windowStartTime = currentTimeMillis;
            stats.lastReportTime = currentTimeMillis;
        }
    }

    /**
     * Stores the URI of the latest HTTP data source in MediaSourceBuilder.cachedLabel whenever it
     * changes.
     */
    @Override
    public final void f(f7.e_2 dataSource, f7.l_2 dataSpec, boolean isNetwork) {
        if (dataSource instanceof f7.u_2) {
            f7.i source = (f7.u_2) dataSource;
            // String.valueOf turns a null URI into "null", so the comparison never throws.
            if (!String.valueOf(source.getUri()).equals(MediaSourceBuilder.cachedLabel)) {
                MediaSourceBuilder.cachedLabel = String.valueOf(source.getUri());
                app.lang.Lazy lazy = NetworkUtils.sharedLogger;
            }
        }
    }
}
