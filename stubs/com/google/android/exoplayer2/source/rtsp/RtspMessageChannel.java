// Stand-in for an ExoPlayer class (obfuscated com.google.android.exoplayer2.source.rtsp.RtspMessageChannel).
package com.google.android.exoplayer2.source.rtsp;

public class RtspMessageChannel {
}
