package app.media;

import android.content.Context;
import android.os.Handler;

import d5.e1_2;
import d5.g0_2;

import app.settings.Settings2;

/**
 * A video renderer that, when the setting is on, raises the codec max size for
 * {@code OMX.amlogic.avc.decoder.awesome} to at least 1920x1089, and derives a rate
 * from the presentation timestamp delta between consecutive output buffers.
 * When {@link #passthroughMode} is set, the rate measurement is skipped.
 */
public final class AmlogicVideoRenderer extends h7.g_2 {

    public long previousFrameTimeUs;
    public boolean passthroughMode;

    public AmlogicVideoRenderer(Context context, boolean enableDecoderFallback,
                                Handler eventHandler,
                                e1_2.b_2 eventListener) {
        super(context, enableDecoderFallback, eventHandler, eventListener);
    }

    @Override
    public final h7.g_2.a_2 P(y5.d_2 info, g0_2 format, g0_2[] streams) {
        h7.g_2.a_2 base = super.P(info, format, streams);
        boolean maxResolution = Settings2.amlogicPatch.getBoolean(true);
        // Only this decoder name is raised, and only when the setting is on and either side is
        // below 1920x1089.
        if (maxResolution && "OMX.amlogic.avc.decoder.awesome".equals(info.a)
                && (base.a < 1920 || base.b < 1089)) {
            base = new h7.g_2.a_2(Math.max(base.a, 1920), Math.max(base.b, 1089), base.c);
        }
        return base;
    }

    /**
     * In passthrough mode simply delegates. Otherwise stores 1e6 divided by the
     * timestamp delta to the previous buffer in {@link ItemAction#playbackSpeed},
     * or 0 when the delta is out of range.
     */
    @Override
    public final void W(y5.b_2 adapter, int index, long presentationTimeUs, long releaseTime) {
        if (this.passthroughMode) {
            super.W(adapter, index, presentationTimeUs, releaseTime);
            return;
        }
        // Despite its name this holds the previous buffer's timestamp in microseconds; 0 means no
        // previous buffer yet.
        long elapsedMs = this.previousFrameTimeUs;
        if (elapsedMs > 0L) {
            long ptsDelta = presentationTimeUs - elapsedMs;
            // Deltas from 1001 us up to 1 s give a rate, e.g. a 40,000 us delta gives 25.0; other
            // deltas store 0.
            if (1001L <= ptsDelta && ptsDelta < 1000000L) {
                app.lang.Lazy cache = ItemAction.cache;
                ItemAction.playbackSpeed = 1E6 / ptsDelta;
            } else {
                app.lang.Lazy cache = ItemAction.cache;
                ItemAction.playbackSpeed = 0.0;
            }
        }
        this.previousFrameTimeUs = presentationTimeUs;
        super.W(adapter, index, presentationTimeUs, releaseTime);
    }
}
