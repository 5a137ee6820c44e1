// Stand-in for ExoPlayer's DefaultSsChunkSource (obfuscated smoothstreaming.a_2); a_3 is its
// factory.
package com.google.android.exoplayer2.source.smoothstreaming;

public class a_2 {
    public static class a_3 {
        public final f7.i.a_2 dataSourceFactory;

        public a_3(f7.i.a_2 dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }
    }
}
