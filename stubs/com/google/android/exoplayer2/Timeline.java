// Stand-in for ExoPlayer's Timeline: the windows and periods of what a player plays. The stand-in
// player has one window and one period while it has a source, with unknown duration.
package com.google.android.exoplayer2;

public class Timeline {
    public static final Timeline EMPTY = new Timeline(0);

    public final int count;

    public Timeline(int count) {
        this.count = count;
    }

    public boolean isEmpty() {
        return this.count == 0;
    }

    public int getWindowCount() {
        return this.count;
    }

    public int getPeriodCount() {
        return this.count;
    }

    public Window getWindow(int index, Window window) {
        return getWindow(index, window, false);
    }

    public Window getWindow(int index, Window window, boolean setTag) {
        window.isDynamic = false;
        window.isSeekable = true;
        window.durationUs = -9223372036854775807L;
        window.defaultPositionUs = 0;
        window.positionInFirstPeriodUs = 0;
        return window;
    }

    public Period getPeriod(int index, Period period, boolean setIds) {
        period.positionInWindowUs = 0;
        period.durationUs = -9223372036854775807L;
        return period;
    }

    public static class Window {
        public boolean isDynamic;
        public boolean isSeekable;
        public long durationUs;
        public long defaultPositionUs;
        public long positionInFirstPeriodUs;
    }

    public static class Period {
        public long positionInWindowUs;
        public long durationUs;
    }
}
