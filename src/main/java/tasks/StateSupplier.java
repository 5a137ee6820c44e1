package tasks;

import app.epg.guide.EpgState;

import kotlin.jvm.functions.Function0;

/**
 * Lazy values of the guide state; kind 9 is the width of one minute of programme in pixels: the
 * screen width shared over the minutes of the guide's time window, at least 1.
 */
public final class StateSupplier implements Function0 {
    public final int kind;
    public final EpgState state;

    public StateSupplier(int kind, EpgState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int widthPx = state.activity.getResources().getDisplayMetrics().widthPixels;
        long minutes = Math.max(1L, (state.windowEnd - state.windowStart) / 60000L);
        return Integer.valueOf((int) Math.max(1L, widthPx / minutes));
    }
}
