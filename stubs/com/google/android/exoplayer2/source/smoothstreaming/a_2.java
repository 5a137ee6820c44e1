// Stand-in for an ExoPlayer class (obfuscated com.google.android.exoplayer2.source.smoothstreaming.a_2).
package com.google.android.exoplayer2.source.smoothstreaming;

public class a_2 {
    public static class a_3 {
    }
}
