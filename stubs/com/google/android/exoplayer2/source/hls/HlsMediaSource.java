// Stand-in for an ExoPlayer class (obfuscated com.google.android.exoplayer2.source.hls.HlsMediaSource).
package com.google.android.exoplayer2.source.hls;

public class HlsMediaSource {
}
