// Stand-in for an ExoPlayer class (obfuscated com.google.android.exoplayer2.source.dash.c_2).
package com.google.android.exoplayer2.source.dash;

public class c_2 {
    public static class a_2 {
    }
}
