// Stand-in for an ExoPlayer class (obfuscated com.google.android.exoplayer2.source.rtsp.f_2).
package com.google.android.exoplayer2.source.rtsp;

public class f_2 {
}
