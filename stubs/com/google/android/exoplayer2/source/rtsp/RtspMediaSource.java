// Stand-in for an ExoPlayer class (obfuscated com.google.android.exoplayer2.source.rtsp.RtspMediaSource).
package com.google.android.exoplayer2.source.rtsp;

public class RtspMediaSource {
}
