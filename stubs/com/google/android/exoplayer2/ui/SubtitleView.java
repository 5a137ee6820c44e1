// Stand-in for an ExoPlayer class (obfuscated com.google.android.exoplayer2.ui.SubtitleView).
package com.google.android.exoplayer2.ui;

public class SubtitleView {
}
