// Stand-in for ExoPlayer's HlsMediaSource and its Factory (data sources a, extractors b, parser
// factory c, d, loader e, DRM provider f, load error policy g, metadata type h, stream keys i,
// elapsed offset j).
package com.google.android.exoplayer2.source.hls;

import java.util.Collections;
import java.util.List;

public class HlsMediaSource extends i6.a_2 {
    public final Object dataSourceFactory;

    public HlsMediaSource(d5.k0_2 mediaItem, n6.c_2 dataSourceFactory, n6.h_2 extractorFactory, Object loaderFactory, i5.h_2 drmSessionManager,
            f7.s_2 loadErrorPolicy, o6.b_2 playlistTracker, long elapsedRealTimeOffsetMs, int metadataType) {
        super(mediaItem);
        this.dataSourceFactory = dataSourceFactory;
    }

    public static class Factory {
        public final n6.c_2 a;
        public n6.h_2 b = new n6.d_2(0);
        public o6.a_2 c = new o6.a_2();
        public Object d = new Object();
        public ba.v_2 e = new ba.v_2();
        public i5.i f;
        public f7.s_2 g = new f7.s_2();
        public int h = 1;
        public List i = Collections.emptyList();
        public long j = -9223372036854775807L;

        public Factory(f7.i.a_2 dataSourceFactory) {
            this.a = new n6.c_2(dataSourceFactory);
        }
    }
}
