package app.actions;

public final class PlaybackBase extends d1.k_2 {
}
