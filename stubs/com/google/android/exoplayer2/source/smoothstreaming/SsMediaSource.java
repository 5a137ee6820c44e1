// Stand-in for an ExoPlayer class (obfuscated com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource).
package com.google.android.exoplayer2.source.smoothstreaming;

public class SsMediaSource {
}
