// Stand-in for ExoPlayer's DashMediaSource and its Factory (chunk source a, manifest data sources
// b, DRM provider c, loader d, load error policy e, target offset f, fallback offset g, parser h,
// stream keys i).
package com.google.android.exoplayer2.source.dash;

import java.util.Collections;
import java.util.List;

public class DashMediaSource extends i6.a_2 {
    public boolean released;

    public DashMediaSource(d5.k0_2 mediaItem, f7.i.a_2 manifestDataSourceFactory, Object parser, c_2.a_2 chunkSourceFactory,
            Object loaderFactory, i5.h_2 drmSessionManager, f7.s_2 loadErrorPolicy, long fallbackTargetLiveOffsetMs) {
        super(mediaItem);
    }

    /** releaseSourceInternal-like reset of the manifest state. */
    public final void y(boolean keepManifest) {
        this.released = !keepManifest;
    }

    public static class Factory {
        public final c_2.a_2 a;
        public final f7.i.a_2 b;
        public i5.i c;
        public ba.v_2 d = new ba.v_2();
        public f7.s_2 e = new f7.s_2();
        public long f = -9223372036854775807L;
        public long g = 30000L;
        public m6.d_2 h;
        public List i = Collections.emptyList();

        public Factory(f7.i.a_2 dataSourceFactory) {
            this.a = new c_2.a_2(dataSourceFactory);
            this.b = dataSourceFactory;
        }
    }
}
