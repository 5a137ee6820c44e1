// Stand-in for an ExoPlayer class (obfuscated com.google.android.exoplayer2.source.dash.DashMediaSource).
package com.google.android.exoplayer2.source.dash;

public class DashMediaSource {
}
