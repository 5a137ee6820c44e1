// Stand-in for an ExoPlayer class (obfuscated com.google.android.exoplayer2.ui.TrackSelectionView).
package com.google.android.exoplayer2.ui;

public class TrackSelectionView {
}
