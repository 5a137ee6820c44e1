// Stand-in for ExoPlayer's DefaultDashChunkSource (obfuscated dash.c_2); a_2 is its factory.
package com.google.android.exoplayer2.source.dash;

public class c_2 {
    public static class a_2 {
        public final f7.i.a_2 dataSourceFactory;

        public a_2(f7.i.a_2 dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }
    }
}
