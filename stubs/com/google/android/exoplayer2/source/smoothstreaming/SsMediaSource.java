// Stand-in for ExoPlayer's SsMediaSource and its Factory (chunk source a, manifest data sources b,
// loader c, DRM provider d, load error policy e, live delay f, parser g, stream keys h).
package com.google.android.exoplayer2.source.smoothstreaming;

import java.util.Collections;
import java.util.List;

public class SsMediaSource extends i6.a_2 {
    public SsMediaSource(d5.k0_2 mediaItem, f7.i.a_2 manifestDataSourceFactory, Object parser, a_2.a_3 chunkSourceFactory,
            Object loaderFactory, i5.h_2 drmSessionManager, f7.s_2 loadErrorPolicy, long livePresentationDelayMs) {
        super(mediaItem);
        this.manifestDataSourceFactory = manifestDataSourceFactory;
    }

    /** Where the manifest is read from (its user agent and request headers). */
    public final f7.i.a_2 manifestDataSourceFactory;

    public static class Factory {
        public final a_2.a_3 a;
        public final f7.i.a_2 b;
        public ba.v_2 c = new ba.v_2();
        public i5.i d;
        public f7.s_2 e = new f7.s_2();
        public long f = 30000L;
        public s6.b_2 g;
        public List h = Collections.emptyList();

        public Factory(f7.i.a_2 dataSourceFactory) {
            this.a = new a_2.a_3(dataSourceFactory);
            this.b = dataSourceFactory;
        }
    }
}
